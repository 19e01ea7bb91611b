/*
 * Displays an in-layout panel with a title and content that slides in on show. It closes with an
 * animation when the close button or the area around the body is tapped. Title and content come
 * from XML attributes read before inflation, or from setTitle and setContent; hideWithNoAnimation
 * closes it at once. Unlike HMessageDialog, it has no timer and no hide listener.
 */
package com.nortetec.editor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortetec.editor.listener.SimpleAnimationListener;
import com.nortetec.haibao.R;

import org.greenrobot.eventbus.EventBus;

public class HMessageDialog2 extends RelativeLayout {

    private Context context;

    private TextView title;
    private TextView content;
    private String textTitle;
    private String textContent;

    /**
     * This constructor skips initAttributes, so the title and content stay null and the layout's
     * own texts are kept.
     */
    public HMessageDialog2(Context context) {
        super(context);
        init(context);
    }

    public HMessageDialog2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttributes must run before init, because init reads textTitle and textContent.
        initAttributes(context, attrs);
        init(context);
    }

    public HMessageDialog2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void show(){
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.add_link_in));
    }

    /**
     * Sets GONE at once with no out animation, for when the panel must vanish immediately.
     */
    public void hideWithNoAnimation(){
        setVisibility(GONE);
    }

    /**
     * Null or empty titles are ignored and the current title stays.
     */
    public void setTitle(String title){
        if (!TextUtils.isEmpty(title)){
            this.title.setText(title);
        }
    }

    /**
     * Null or empty content is ignored and the current content stays.
     */
    public void setContent(String content){
        if (!TextUtils.isEmpty(content)){
            this.content.setText(content);
        }
    }

    /**
     * Visibility becomes GONE only when the out animation ends, so the panel stays visible and
     * takes taps while it animates.
     */
    private void hide(){
        Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.add_link_out);
        hideAnim.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
        startAnimation(hideAnim);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HMessageDialog2);
        this.textTitle = typedArray.getString(R.styleable.HMessageDialog2_hmd2_title);
        this.textContent = typedArray.getString(R.styleable.HMessageDialog2_hmd2_content);
        typedArray.recycle();
    }

    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.layout_h_message_dialog_2, this);
        title = (TextView)view.findViewById(R.id.title);
        content = (TextView)view.findViewById(R.id.content);

        if (!TextUtils.isEmpty(textTitle)){
            title.setText(textTitle);
        }

        if (!TextUtils.isEmpty(textContent)){
            content.setText(textContent);
        }

        view.findViewById(R.id.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // A tap on the root, outside base_view, closes the panel the same way the close button
        // does.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        // Clicks inside the dialog body must not close it
        view.findViewById(R.id.base_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
