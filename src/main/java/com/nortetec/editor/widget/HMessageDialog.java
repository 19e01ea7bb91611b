/*
 * Shows an in-layout message banner with text, an optional summary line and an icon, which slides
 * in on show and hides itself three seconds later. Content comes from XML attributes read before
 * init inflates the layout, or from setText and setSummary afterwards. The timer started by show
 * calls hide. hide animates out, then sets GONE, cancels the timer and notifies the registered
 * DialogHideListener.
 */
package com.nortetec.editor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HMessageDialog extends RelativeLayout {

    private Context context;

    private DialogHideListener listener;
    private TextView text;
    private TextView summary;
    private String textContent;
    private String textSummary;
    private ImageView icon;
    private boolean showSummary;
    private int iconDrawableId;

    /**
     * Runs 3000 ms with 1000 ms ticks. The ticks do nothing and only onFinish matters, so the
     * banner stays for three seconds after show.
     */
    private CountDownTimer timer = new CountDownTimer(3000 ,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            hide();
        }
    };

    /**
     * This constructor skips initAttributes, so the fields stay null, false and 0, and init leaves
     * the layout's defaults in place.
     */
    public HMessageDialog(Context context) {
        super(context);
        init(context);
    }

    public HMessageDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttributes must run before init, because init reads textContent, textSummary,
        // showSummary and iconDrawableId to fill the inflated views.
        initAttributes(context, attrs);
        init(context);
    }

    public HMessageDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init(context);
    }

    public void setOnDialogHideListener(DialogHideListener listener){
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void show(){
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.add_link_in));

        // hide is private and only the timer calls it, so once shown, the banner closes only when
        // these three seconds run out.
        timer.start();
    }

    /**
     * Null or empty text is ignored and the current text stays.
     */
    public void setText(String text){
        if (!TextUtils.isEmpty(text)){
            this.text.setText(text);
        }
    }

    /**
     * The summary is made visible only for non-empty text, and nothing in this class hides it
     * again.
     */
    public void setSummary(String summary){
        if (!TextUtils.isEmpty(summary)){
            this.summary.setText(summary);
            this.summary.setVisibility(VISIBLE);
        }

    }

    private void hide(){
        Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.add_link_out);
        hideAnim.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only after the out animation ends, so the banner stays visible
                // during the animation and the listener fires after that.
                setVisibility(GONE);
                timer.cancel();
                if (listener != null){
                    listener.onHide();
                }
            }
        });
        startAnimation(hideAnim);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HMessageDialog);
        this.textContent = typedArray.getString(R.styleable.HMessageDialog_hmd_text);
        this.textSummary = typedArray.getString(R.styleable.HMessageDialog_hmd_summary);
        this.showSummary = typedArray.getBoolean(R.styleable.HMessageDialog_hmd_show_summary, false);
        // getResourceId returns 0 when the attribute is absent, and init treats 0 as no icon.
        this.iconDrawableId = typedArray.getResourceId(R.styleable.HMessageDialog_hmd_icon, 0);
        typedArray.recycle();
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_h_message_dialog, this);
        text = (TextView)view.findViewById(R.id.text);
        icon = (ImageView) view.findViewById(R.id.icon);
        summary = (TextView)view.findViewById(R.id.summary);

        if (!TextUtils.isEmpty(textContent)){
            text.setText(textContent);
        }

        // showSummary alone makes the summary visible even with no summary text, which leaves an
        // empty line.
        if (showSummary || !TextUtils.isEmpty(textSummary)){
            summary.setText(textSummary);
            summary.setVisibility(VISIBLE);
        }
        if (iconDrawableId > 0){
            icon.setImageResource(iconDrawableId);
        }

        // Consume clicks so they don't reach the views underneath
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Called after each hide's out animation has ended and the view is GONE.
     */
    public interface DialogHideListener{
        void onHide();
    }
}
