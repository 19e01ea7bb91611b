/*
 * Holds one editor article as a Realm record: its ids, body and published output, author and
 * channel data, display flags, counters and a local project path, plus a few in-memory view
 * fields. Callers use the public getters and setters. Each of those only forwards to the matching
 * realmGet$ or realmSet$ method, and those methods are the only code that reads or writes a
 * persisted field, apart from the constructor that seeds localId. Fields marked @Ignore have no
 * column and are read and written directly. The int constants are plain codes; no setter checks a
 * value against them, so any int can be stored.
 */
package com.nortetec.editor.data.body;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Persisted fields are accessed through realmGet$/realmSet$ pairs, which Realm's proxy overrides. The public
 * getters and setters below call those pairs rather than the fields, so a Realm-managed instance
 * can supply values from the database. Realm uses field names as column names, so renaming a
 * field, even just its capitalization, changes the schema and needs a migration.
 */
public class Article extends RealmObject implements Serializable {

    /**
     * These three codes use 1 to 3, which overlaps the MCIArticleType pair below: a stored 1 means
     * TYPE_ARTICLE in one set and MCIArticleTypeImageCard in the other. Compare a field only
     * against the set meant for it.
     */
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_IMAGE_CARD = 2;
    public static final int TYPE_SHORT_ARTICLE = 3;

    /**
     * Only two publish codes are defined here, while the ArticleState field comment lists five
     * states from 0 to 4. The class does not tie these constants to any field, so check which
     * field a caller compares them with.
     */
    public static final int STATE_PUBLISH_NO = 0;
    public static final int STATE_PUBLISH_YES = 1;

    /**
     * The values 0 and 1 are the ones listed in the ArticleType field comment. An int field
     * defaults to 0, so an article whose ArticleType was never set compares equal to
     * MCIArticleTypeArticle.
     */
    public static final int MCIArticleTypeArticle = 0;//带标题的才是文章
    public static final int MCIArticleTypeImageCard = 1;//只要有img标签就是

    /**
     * Equals 1. The int flag fields in this class start at 0, so none of them matches this code
     * until a setter stores 1.
     */
    public static final int CUSTOM_ICON_AND_TITLE = 1;

    /**
     *  html 5  自定义样式
     */
    public static final int MCIArticlePublishTypeHTML = 1;
    /**
     *  图片样式
     */
    public static final int MCIArticlePublishTypeImage = 2;

    /**
     * ArticleId	文章Id
     */
    private int ArticleId ;

    /**
     * Persisted as a nullable string column and null on a new instance, so readers of getQRCode
     * must handle null. Whether the code was replaced is kept apart in the boolean
     * isReplacedQRCode column, not inside this string.
     */
    private String QRCode;

    /**
     * web 图片地址，本地则route
     */
    private String Pic;

    /**
     * preview2	生成的正文页面（单篇长文）
     */
    private String preview2;

    /**
     * publish_pic	发布后生成的图片（发布图片时存在）
     */
    private String PublishPic;
    /**
     * IsTitleCustom	标题是否自定义
     */
    private int  IsTitleCustom ;
    /**
     * 发布时间戳
     */
    private String PublishDate;
    /**
     * 访问数
     */
    private int ViewCount;

    /**
     * ArticleType	文章类型  0为文章，1为图片模板效果
     */
    private int ArticleType ;

    /**
     *  ArticleState	文章发布状态：0新建，1预览，2待发布，3已发布，4已上架
     */
    private int ArticleState;


    /*
    *PublishContent	发布编辑后内容
    */
    private String PublishContent;
    

    /**
     * A column separate from ArticleType and PublishArticleType; writing one of them never changes
     * the others.
     */
    private int Type ;

    /**
     * 编辑Id	编辑Id
     */
    private int  EditorId ;

    /**
     * AdminId	作者Id
     */
    private int  AdminId ;

    /**
     * Remark	来源备注
     */
    private String       Remark ;

    /**
     * TemplateId	模板Id
     */
    private int  TemplateId ;

    /**
     * 是否自定义题目和封面
     */
    private int  IsCustomTitleAndIco ;

    /**
     * Author	作者名称
     */
    private String            Author ;

    /**
     * UserId	关联用户id
     */
    private int  UserId ;

    /**
     * AuthorIco	作者头像
     */
    private String            AuthorIco ;

    /**
     * ChannelId	所属栏目Id
     */
    private int  ChannelId ;

    /**
     * ChannelParentId	所属栏目父Id
     */
    private int  ChannelParentId ;

    /**
     * ComSpace	来源业务（预留字段）
     */
    private String            ComSpace ;

    /**
     * Content	文章内容
     */
    private String            Content ;

    /**
     * CoverImg	封面图
     */
    private String            CoverImg ;

    /**
     * Bg	文章背景图片
     */
    private String            Bg ;

    /**
     * CreateDate	创建日期
     */
    private String            CreateDate ;

    /**
     * Flags	标记：例如：a(头条)f(幻灯)p(推荐)c(图片)s(滚动)j(跳转)h(热点)
     */
    private String            Flags ;

    /**
     * GroupPic	集合图
     */
    private String            GroupPic ;

    /**
     * Ico	图标、缩略图、标题图
     */
    private String            Ico ;
    
    /**
     * 图标宽度
     */
    private int IcoWidth;

    /**
     * 图标高度
     */
    private int IcoHeight;
    

    /**
     * IsCreateWebFont	是否创建webfont
     */
    private int  IsCreateWebFont ;

    /**
     * IsLock	是否锁定
     */
    private int  IsLock ;

    /**
     * IsRecommend	是否推荐
     */
    private int  IsRecommend ;

    /**
     * IsShare	是否共享
     */
    private int  IsShare ;

    /**
     * IsTop	是否置顶
     */
    private int  IsTop ;

    /**
     * ModifyDate	最后修改时间
     */
    private String            ModifyDate ;

    /**
     * OrderNum	排序
     */
    private int  OrderNum ;

    /**
     * Padding	样式id
     */
    private int  Padding ;

    /**
     * PublishArticleType	发布文章类型 1：html5 2：图片
     */
    private int  PublishArticleType ;

    /**
     * PublishHtml	发布HTMl
     */
    private String            PublishHtml ;

    /**
     * PublishUrl	发布链接
     */
    private String            PublishUrl ;

    /**
     * PublishWebFontHtml	发布html
     */
    private String            PublishWebFontHtml ;

    /**
     * PublishWeiXinWebFontHtml
     */
    private String PublishWeiXinWebFontHtml;

    /**
     * RefId	引用Id
     */
    private int  RefId ;

    /**
     * ShareTag	分享标签
     */
    private String            ShareTag ;

    /**
     * SkinId	皮肤样式id
     */
    private long  SkinId ;

    /**
     * Source	来源名称
     */
    private String            Source ;

    /**
     * State	文章状态
     */
    private int  State ;

    /**
     * Summary	摘要
     */
    private String            Summary ;

    /**
     * Tags	关键字
     */
    private String            Tags ;

    /**
     * Title	文章标题
     */
    private String            Title ;

    /**
     * TopEndDate	置顶失效日期
     */
    private String            TopEndDate ;

    /**
     * TopStartDate	置顶开始日期
     */
    private String            TopStartDate ;

    /**
     * UDID	唯一标识id
     */
    private String            UDID ;

    /**
     * Url	链接
     */
    private String            Url ;

    /**
     * VideoUrl	文章视频
     */
    private String            VideoUrl ;
    
    /**
     * 分享类型
     */
    private int ShareType;
    
    
    /**
     * These two start with a lowercase letter, unlike most fields here. The column and the
     * realmGet$faceShopId / realmSet$faceShopId names follow that exact spelling, so they must
     * change together.
     */
    private int  faceShopId ;
    private int  faceShopState ;
    
    /**
     * 埋点
     */
    private String UrlShareTxt;

    /**
     * 覆盖二维码。
     */
    private boolean isReplacedQRCode;
    
    /**
     * 初始化创建的数据，如Id，才需要主键
     */
    @PrimaryKey
    private long localId;
    
    /**
     * 本地项目路径
     */
    private String localProjectPath;


    /**
     * 高级设置
     */
    private int BigTagId;
    /**
     * IsRec is a column of its own, separate from IsRecommend; setting one leaves the other
     * unchanged.
     */
    private int IsRec;
    private int SmallTagId;
    /**
     * Both counters start at 0 on a new instance and change only through their setters; nothing
     * here increments them.
     */
    private int UseCount;
    private String BigTagName;
    private int IsHot;
    private int ShareCount;
    
    /**
     * Realm builds instances through a public no-argument constructor, so this one must stay. It
     * leaves localId at 0, so two articles created this way share key 0. Saving both with
     * copyToRealm fails on the duplicate key, while copyToRealmOrUpdate overwrites the first.
     */
    public Article() {

    }

    /**
     * Writes the field directly instead of calling realmSet$localId. A newly constructed object is
     * unmanaged, so the field itself is the storage. The value must be unique among stored
     * articles because localId is the primary key.
     */
    public Article(long localId) {
        this.localId = localId;
    }

    /**
     * On a managed instance this returns the value currently in the database. On an unmanaged copy
     * it returns what was last set on this object, which may differ from the stored row.
     */
    public String getQRCode() {
        return realmGet$QRCode();
    }

    /**
     * Every setter here that goes through realmSet$ writes to the database when the instance is
     * managed, and Realm throws IllegalStateException unless a write transaction is open. On an
     * unmanaged instance it only updates the field.
     */
    public void setQRCode(String QRCode) {
        realmSet$QRCode(QRCode);
    }

    public Object getPublishWeiXinWebFontHtml() {
        return realmGet$PublishWeiXinWebFontHtml();
    }

    public void setPublishWeiXinWebFontHtml(String publishWeiXinWebFontHtml) {
        realmSet$PublishWeiXinWebFontHtml(publishWeiXinWebFontHtml);
    }

    /**
     * IsTitleCustom and IsCustomTitleAndIco below are two separate int columns; a caller setting
     * one flag does not update the other.
     */
    public int getIsTitleCustom() {
        return realmGet$IsTitleCustom();
    }

    public void setIsTitleCustom(int isTitleCustom) {
        realmSet$IsTitleCustom(isTitleCustom);
    }

    public int getIsCustomTitleAndIco() {
        return realmGet$IsCustomTitleAndIco();
    }

    public void setIsCustomTitleAndIco(int isCustomTitleAndIco) {
        realmSet$IsCustomTitleAndIco(isCustomTitleAndIco);
    }

    public String getUrlShareTxt() {
        return realmGet$UrlShareTxt();
    }

    public void setUrlShareTxt(String urlShareTxt) {
        realmSet$UrlShareTxt(urlShareTxt);
    }

    public int getFaceShopId() {
        return realmGet$faceShopId();
    }

    public void setFaceShopId(int faceShopId) {
        realmSet$faceShopId(faceShopId);
    }

    public int getFaceShopState() {
        return realmGet$faceShopState();
    }

    public void setFaceShopState(int faceShopState) {
        realmSet$faceShopState(faceShopState);
    }

    public int getShareType() {
        return realmGet$ShareType();
    }

    public void setShareType(int shareType) {
        realmSet$ShareType(shareType);
    }

    /**
     * Reads the plain field because isSelected has no column. Its value lives only on this Java
     * object.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Ignore
    private boolean isSelected;//是否被选中 分享多个的时候。

    public int getEditorId() {
        return realmGet$EditorId();
    }

    public void setEditorId(int editorId) {
        realmSet$EditorId(editorId);
    }

    public String getRemark() {
        return realmGet$Remark();
    }

    public void setRemark(String remark) {
        realmSet$Remark(remark);
    }

    public int getTemplateId() {
        return realmGet$TemplateId();
    }

    public void setTemplateId(int templateId) {
        realmSet$TemplateId(templateId);
    }

    /**
     * Returns the Type column, which is independent of getArticleType; an unset value reads as 0.
     */
    public int getType() {
        return realmGet$Type();
    }

    public void setType(int type) {
        realmSet$Type(type);
    }

    public int getAdminId() {
        return realmGet$AdminId();
    }

    public void setAdminId(int adminId) {
        realmSet$AdminId(adminId);
    }

    /**
     * ArticleId is an ordinary int column, not the primary key, so duplicates are allowed. Every
     * article whose id was never set shares the value 0; use getLocalId to tell records apart.
     */
    public int getArticleId() {
        return realmGet$ArticleId();
    }

    public void setArticleId(int articleId) {
        realmSet$ArticleId(articleId);
    }

    /**
     * Returns 0 when never set, which is the MCIArticleTypeArticle code; unset and explicitly set
     * articles cannot be told apart here.
     */
    public int getArticleType() {
        return realmGet$ArticleType();
    }

    public void setArticleType(int articleType) {
        realmSet$ArticleType(articleType);
    }

    public String getAuthor() {
        return realmGet$Author();
    }

    public void setAuthor(String author) {
        realmSet$Author(author);
    }

    public String getAuthorIco() {
        return realmGet$AuthorIco();
    }

    public void setAuthorIco(String authorIco) {
        realmSet$AuthorIco(authorIco);
    }

    public String getBg() {
        return realmGet$Bg();
    }

    public void setBg(String bg) {
        realmSet$Bg(bg);
    }

    public int getChannelId() {
        return realmGet$ChannelId();
    }

    public void setChannelId(int channelId) {
        realmSet$ChannelId(channelId);
    }

    public int getChannelParentId() {
        return realmGet$ChannelParentId();
    }

    public void setChannelParentId(int channelParentId) {
        realmSet$ChannelParentId(channelParentId);
    }

    public String getComSpace() {
        return realmGet$ComSpace();
    }

    public void setComSpace(String comSpace) {
        realmSet$ComSpace(comSpace);
    }

    public String getContent() {
        return realmGet$Content();
    }

    public void setContent(String content) {
        realmSet$Content(content);
    }

    /**
     * Dates are stored as strings, so any ordering on these columns is text ordering: "9" sorts
     * after "10" unless every value has the same width.
     */
    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public String getFlags() {
        return realmGet$Flags();
    }

    public void setFlags(String flags) {
        realmSet$Flags(flags);
    }

    public String getGroupPic() {
        return realmGet$GroupPic();
    }

    public void setGroupPic(String groupPic) {
        realmSet$GroupPic(groupPic);
    }

    public String getIco() {
        return realmGet$Ico();
    }

    public void setIco(String ico) {
        realmSet$Ico(ico);
    }

    /**
     * Height and width both stay 0 until set, so any ratio computed from them has to handle a zero
     * divisor.
     */
    public int getIcoHeight() {
        return realmGet$IcoHeight();
    }

    public void setIcoHeight(int icoHeight) {
        realmSet$IcoHeight(icoHeight);
    }

    public int getIcoWidth() {
        return realmGet$IcoWidth();
    }

    public void setIcoWidth(int icoWidth) {
        realmSet$IcoWidth(icoWidth);
    }

    public int getIsCreateWebFont() {
        return realmGet$IsCreateWebFont();
    }

    public void setIsCreateWebFont(int isCreateWebFont) {
        realmSet$IsCreateWebFont(isCreateWebFont);
    }

    public int getIsLock() {
        return realmGet$IsLock();
    }

    public void setIsLock(int isLock) {
        realmSet$IsLock(isLock);
    }

    public int getIsRecommend() {
        return realmGet$IsRecommend();
    }

    public void setIsRecommend(int isRecommend) {
        realmSet$IsRecommend(isRecommend);
    }

    public int getIsShare() {
        return realmGet$IsShare();
    }

    public void setIsShare(int isShare) {
        realmSet$IsShare(isShare);
    }

    public int getIsTop() {
        return realmGet$IsTop();
    }

    public void setIsTop(int isTop) {
        realmSet$IsTop(isTop);
    }

    public String getModifyDate() {
        return realmGet$ModifyDate();
    }

    public void setModifyDate(String modifyDate) {
        realmSet$ModifyDate(modifyDate);
    }

    public int getOrderNum() {
        return realmGet$OrderNum();
    }

    public void setOrderNum(int orderNum) {
        realmSet$OrderNum(orderNum);
    }

    public int getPadding() {
        return realmGet$Padding();
    }

    public void setPadding(int padding) {
        realmSet$Padding(padding);
    }

    /**
     * The MCIArticlePublishType constants use 1 and 2, so the default 0 on a new article matches
     * neither.
     */
    public int getPublishArticleType() {
        return realmGet$PublishArticleType();
    }

    public void setPublishArticleType(int publishArticleType) {
        realmSet$PublishArticleType(publishArticleType);
    }

    public String getPublishContent() {
        return realmGet$PublishContent();
    }

    public void setPublishContent(String publishContent) {
        realmSet$PublishContent(publishContent);
    }

    public String getPublishDate() {
        return realmGet$PublishDate();
    }

    public void setPublishDate(String publishDate) {
        realmSet$PublishDate(publishDate);
    }

    public String getPublishHtml() {
        return realmGet$PublishHtml();
    }

    public void setPublishHtml(String publishHtml) {
        realmSet$PublishHtml(publishHtml);
    }

    public String getPublishPic() {
        return realmGet$PublishPic();
    }

    public void setPublishPic(String publishPic) {
        realmSet$PublishPic(publishPic);
    }

    public String getPublishUrl() {
        return realmGet$PublishUrl();
    }

    public void setPublishUrl(String publishUrl) {
        realmSet$PublishUrl(publishUrl);
    }

    public String getPublishWebFontHtml() {
        return realmGet$PublishWebFontHtml();
    }

    public void setPublishWebFontHtml(String publishWebFontHtml) {
        realmSet$PublishWebFontHtml(publishWebFontHtml);
    }

    public int getRefId() {
        return realmGet$RefId();
    }

    public void setRefId(int refId) {
        realmSet$RefId(refId);
    }

    public String getShareTag() {
        return realmGet$ShareTag();
    }

    public void setShareTag(String shareTag) {
        realmSet$ShareTag(shareTag);
    }

    /**
     * SkinId is the only id column stored as long, so its column type differs from the int ids
     * around it; values above the int range survive here.
     */
    public long getSkinId() {
        return realmGet$SkinId();
    }

    public void setSkinId(long skinId) {
        realmSet$SkinId(skinId);
    }

    public String getSource() {
        return realmGet$Source();
    }

    public void setSource(String source) {
        realmSet$Source(source);
    }

    public int getState() {
        return realmGet$State();
    }

    public void setState(int state) {
        realmSet$State(state);
    }

    public String getSummary() {
        return realmGet$Summary();
    }

    public void setSummary(String summary) {
        realmSet$Summary(summary);
    }

    public String getTags() {
        return realmGet$Tags();
    }

    public void setTags(String tags) {
        realmSet$Tags(tags);
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public String getTopEndDate() {
        return realmGet$TopEndDate();
    }

    public void setTopEndDate(String topEndDate) {
        realmSet$TopEndDate(topEndDate);
    }

    public String getTopStartDate() {
        return realmGet$TopStartDate();
    }

    public void setTopStartDate(String topStartDate) {
        realmSet$TopStartDate(topStartDate);
    }

    public String getUDID() {
        return realmGet$UDID();
    }

    public void setUDID(String UDID) {
        realmSet$UDID(UDID);
    }

    public String getUrl() {
        return realmGet$Url();
    }

    public void setUrl(String url) {
        realmSet$Url(url);
    }

    public int getUserId() {
        return realmGet$UserId();
    }

    public void setUserId(int userId) {
        realmSet$UserId(userId);
    }

    public String getVideoUrl() {
        return realmGet$VideoUrl();
    }

    public void setVideoUrl(String videoUrl) {
        realmSet$VideoUrl(videoUrl);
    }

    public int getViewCount() {
        return realmGet$ViewCount();
    }

    public void setViewCount(int viewCount) {
        realmSet$ViewCount(viewCount);
    }

    /**
     * ArticleState is a separate column from State; the two are read and written independently.
     */
    public int getArticleState() {
        return realmGet$ArticleState();
    }

    public void setArticleState(int articleState) {
        realmSet$ArticleState(articleState);
    }



    /**
     * 是否展开
     */
    @Ignore
    private boolean isExpand;
    /**
     * 行数
     */
    @Ignore
    private int     lineCount;


    /**
     * The public name drops the "is" prefix, but the column and the realmGet$/realmSet$ pair keep
     * the full field name isReplacedQRCode. Renaming the field would change that column.
     */
    public boolean isReplacedQRCode() {
        return realmGet$isReplacedQRCode();
    }

    public void setReplacedQRCode(boolean replacedQRCode) {
        realmSet$isReplacedQRCode(replacedQRCode);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Returns 0 until setLineCount is called on this object. A record loaded again from Realm also
     * starts at 0.
     */
    public int getLineCount() {
        return lineCount;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }


    /**
     * Reads the primary key. A value of 0 may only mean the no-argument constructor was used and
     * no key was ever assigned.
     */
    public long getLocalId() {
        return realmGet$localId();
    }

    /**
     * Realm does not allow the primary key of a managed object to change and raises an exception,
     * so call this only on an unmanaged instance before it is first saved.
     */
    public void setLocalId(long localId) {
        realmSet$localId(localId);
    }

    /**
     * Stored as a plain nullable string; nothing here checks that the path exists.
     */
    public String getLocalProjectPath() {
        return realmGet$localProjectPath();
    }

    public void setLocalProjectPath(String localProjectPath) {
        realmSet$localProjectPath(localProjectPath);
    }

    public void setCoverImg(String coverImg) {
        realmSet$CoverImg(coverImg);
    }

    public String getCoverImg() {
        return realmGet$CoverImg();
    }

    /**
     * The field is spelled preview2 in lowercase, so its column and realmGet$preview2 /
     * realmSet$preview2 use that spelling as well.
     */
    public String getPreview2() {
        return realmGet$preview2();
    }

    public void setPreview2(String preview2) {
        realmSet$preview2(preview2);
    }

    public String getPic() {
        return realmGet$Pic();
    }

    public void setPic(String pic) {
        realmSet$Pic(pic);
    }

    /**
     * The tag fields below follow the same getter, setter and realmGet$/realmSet$ pattern as the
     * rest. Each starts at 0 or null on a new instance.
     */
    public int getBigTagId() {
        return realmGet$BigTagId();
    }

    public void setBigTagId(int bigTagId) {
        realmSet$BigTagId(bigTagId);
    }

    public int getIsRec() {
        return realmGet$IsRec();
    }

    public void setIsRec(int isRec) {
        realmSet$IsRec(isRec);
    }

    public int getSmallTagId() {
        return realmGet$SmallTagId();
    }

    public void setSmallTagId(int smallTagId) {
        realmSet$SmallTagId(smallTagId);
    }

    public int getUseCount() {
        return realmGet$UseCount();
    }

    public void setUseCount(int useCount) {
        realmSet$UseCount(useCount);
    }

    public String getBigTagName() {
        return realmGet$BigTagName();
    }

    public void setBigTagName(String bigTagName) {
        realmSet$BigTagName(bigTagName);
    }

    public int getIsHot() {
        return realmGet$IsHot();
    }

    public void setIsHot(int isHot) {
        realmSet$IsHot(isHot);
    }

    public int getShareCount() {
        return realmGet$ShareCount();
    }

    public void setShareCount(int shareCount) {
        realmSet$ShareCount(shareCount);
    }

    /**
     * Realm's proxy overrides this body on managed instances, so it runs only for unmanaged
     * objects. Logic added to any realmGet$ or realmSet$ method would therefore apply to detached
     * copies and not to live records.
     */
    public int realmGet$ArticleId() {
        return ArticleId;
    }

    public String realmGet$preview2() {
        return preview2;
    }

    public String realmGet$Pic() {
        return Pic;
    }

    public int realmGet$BigTagId() {
        return BigTagId;
    }

    public String realmGet$BigTagName() {
        return BigTagName;
    }

    public int realmGet$IsRec() {
        return IsRec;
    }

    public int realmGet$UseCount() {
        return UseCount;
    }

    public int realmGet$SmallTagId() {
        return SmallTagId;
    }

    public int realmGet$IsHot() {
        return IsHot;
    }

    public int realmGet$ShareCount() {
        return ShareCount;
    }

    public void realmSet$BigTagId(int BigTagId) {
        this.BigTagId = BigTagId;
    }

    public void realmSet$SmallTagId(int SmallTagId) {
        this.SmallTagId = SmallTagId;
    }

    public void realmSet$IsRec(int IsRec) {
        this.IsRec = IsRec;
    }

    public void realmSet$BigTagName(String BigTagName) {
        this.BigTagName = BigTagName;
    }

    public void realmSet$UseCount(int UseCount) {
        this.UseCount = UseCount;
    }

    public void realmSet$IsHot(int IsHot) {
        this.IsHot = IsHot;
    }

    public void realmSet$ShareCount(int ShareCount) {
        this.ShareCount = ShareCount;
    }

    /**
     * Stores the value as given, with no range or uniqueness check; any int, including 0 or a
     * negative number, is accepted.
     */
    public void realmSet$ArticleId(int ArticleId) {
        this.ArticleId = ArticleId;
    }

    public void realmSet$preview2(String preview2) {
        this.preview2 = preview2;
    }

    public void realmSet$Pic(String Pic) {
        this.Pic = Pic;
    }


    /**
     * From here the getters follow the same one-to-one pattern: each returns exactly its own
     * field, so a getter never reports another field's value.
     */
    public int realmGet$AdminId() {
        return AdminId;
    }

    public String realmGet$Author() {
        return Author;
    }

    public String realmGet$AuthorIco() {
        return AuthorIco;
    }

    public String realmGet$Bg() {
        return Bg;
    }

    public int realmGet$ChannelId() {
        return ChannelId;
    }

    public int realmGet$ChannelParentId() {
        return ChannelParentId;
    }

    public String realmGet$ComSpace() {
        return ComSpace;
    }

    /**
     * Returns the content string as stored. The same value is held in a non-transient field, so it
     * is also copied whenever this object is Java-serialized.
     */
    public String realmGet$Content() {
        return Content;
    }

    public String realmGet$CoverImg() {
        return CoverImg;
    }

    public String realmGet$CreateDate() {
        return CreateDate;
    }

    public int realmGet$EditorId() {
        return EditorId;
    }

    public String realmGet$Flags() {
        return Flags;
    }

    public String realmGet$GroupPic() {
        return GroupPic;
    }

    public String realmGet$Ico() {
        return Ico;
    }

    public int realmGet$IcoHeight() {
        return IcoHeight;
    }

    public int realmGet$IcoWidth() {
        return IcoWidth;
    }

    public int realmGet$IsCreateWebFont() {
        return IsCreateWebFont;
    }

    public int realmGet$IsCustomTitleAndIco() {
        return IsCustomTitleAndIco;
    }

    public int realmGet$IsLock() {
        return IsLock;
    }

    public int realmGet$IsRecommend() {
        return IsRecommend;
    }

    public int realmGet$IsShare() {
        return IsShare;
    }

    public int realmGet$IsTitleCustom() {
        return IsTitleCustom;
    }

    public int realmGet$IsTop() {
        return IsTop;
    }

    public String realmGet$ModifyDate() {
        return ModifyDate;
    }

    public int realmGet$OrderNum() {
        return OrderNum;
    }

    public int realmGet$Padding() {
        return Padding;
    }

    public String realmGet$PublishContent() {
        return PublishContent;
    }

    public String realmGet$PublishDate() {
        return PublishDate;
    }

    public String realmGet$PublishHtml() {
        return PublishHtml;
    }

    public String realmGet$PublishPic() {
        return PublishPic;
    }

    public String realmGet$PublishUrl() {
        return PublishUrl;
    }

    public String realmGet$PublishWebFontHtml() {
        return PublishWebFontHtml;
    }

    /**
     * Declared to return String, while the public getPublishWeiXinWebFontHtml returns Object.
     * Callers going through the public getter get the same value but must cast it to use String
     * methods.
     */
    public String realmGet$PublishWeiXinWebFontHtml() {
        return PublishWeiXinWebFontHtml;
    }

    public String realmGet$QRCode() {
        return QRCode;
    }

    public int realmGet$RefId() {
        return RefId;
    }

    public String realmGet$Remark() {
        return Remark;
    }

    public String realmGet$ShareTag() {
        return ShareTag;
    }

    public int realmGet$ShareType() {
        return ShareType;
    }

    /**
     * Returns a long, matching the SkinId column, where most id getters here return int.
     */
    public long realmGet$SkinId() {
        return SkinId;
    }

    public String realmGet$Source() {
        return Source;
    }

    public int realmGet$State() {
        return State;
    }

    public String realmGet$Summary() {
        return Summary;
    }

    public String realmGet$Tags() {
        return Tags;
    }

    public int realmGet$TemplateId() {
        return TemplateId;
    }

    public String realmGet$Title() {
        return Title;
    }

    public String realmGet$TopEndDate() {
        return TopEndDate;
    }

    public String realmGet$TopStartDate() {
        return TopStartDate;
    }

    public int realmGet$Type() {
        return Type;
    }

    public String realmGet$UDID() {
        return UDID;
    }

    public String realmGet$Url() {
        return Url;
    }

    public String realmGet$UrlShareTxt() {
        return UrlShareTxt;
    }

    public int realmGet$UserId() {
        return UserId;
    }

    public String realmGet$VideoUrl() {
        return VideoUrl;
    }

    public int realmGet$ViewCount() {
        return ViewCount;
    }

    /**
     * ArticleType has its own pair placed apart from the other getters; placement does not affect
     * the schema, only field names and types do.
     */
    public int realmGet$ArticleType() {
        return ArticleType;
    }

    /**
     * The setters below mirror the getters above one-to-one. Each assigns only its own field and
     * returns nothing, so a caller gets no sign of an invalid code.
     */
    public void realmSet$ArticleType(int ArticleType) {
        this.ArticleType = ArticleType;
    }

    public void realmSet$AdminId(int AdminId) {
        this.AdminId = AdminId;
    }

    public void realmSet$Author(String Author) {
        this.Author = Author;
    }

    public void realmSet$AuthorIco(String AuthorIco) {
        this.AuthorIco = AuthorIco;
    }

    public void realmSet$Bg(String Bg) {
        this.Bg = Bg;
    }

    public void realmSet$ChannelId(int ChannelId) {
        this.ChannelId = ChannelId;
    }

    public void realmSet$ChannelParentId(int ChannelParentId) {
        this.ChannelParentId = ChannelParentId;
    }

    public void realmSet$ComSpace(String ComSpace) {
        this.ComSpace = ComSpace;
    }

    public void realmSet$Content(String Content) {
        this.Content = Content;
    }

    public void realmSet$CoverImg(String CoverImg) {
        this.CoverImg = CoverImg;
    }

    public void realmSet$CreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public void realmSet$EditorId(int EditorId) {
        this.EditorId = EditorId;
    }

    public void realmSet$Flags(String Flags) {
        this.Flags = Flags;
    }

    public void realmSet$GroupPic(String GroupPic) {
        this.GroupPic = GroupPic;
    }

    public void realmSet$Ico(String Ico) {
        this.Ico = Ico;
    }

    public void realmSet$IcoHeight(int IcoHeight) {
        this.IcoHeight = IcoHeight;
    }

    public void realmSet$IcoWidth(int IcoWidth) {
        this.IcoWidth = IcoWidth;
    }

    public void realmSet$IsCreateWebFont(int IsCreateWebFont) {
        this.IsCreateWebFont = IsCreateWebFont;
    }

    public void realmSet$IsCustomTitleAndIco(int IsCustomTitleAndIco) {
        this.IsCustomTitleAndIco = IsCustomTitleAndIco;
    }

    public void realmSet$IsLock(int IsLock) {
        this.IsLock = IsLock;
    }

    public void realmSet$IsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public void realmSet$IsShare(int IsShare) {
        this.IsShare = IsShare;
    }

    public void realmSet$IsTitleCustom(int IsTitleCustom) {
        this.IsTitleCustom = IsTitleCustom;
    }

    public void realmSet$IsTop(int IsTop) {
        this.IsTop = IsTop;
    }

    public void realmSet$ModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public void realmSet$OrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public void realmSet$Padding(int Padding) {
        this.Padding = Padding;
    }

    /**
     * PublishContent, PublishHtml, PublishWebFontHtml and PublishWeiXinWebFontHtml are four
     * independent columns; setting one leaves the other three as they were.
     */
    public void realmSet$PublishContent(String PublishContent) {
        this.PublishContent = PublishContent;
    }

    public void realmSet$PublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public void realmSet$PublishHtml(String PublishHtml) {
        this.PublishHtml = PublishHtml;
    }

    public void realmSet$PublishPic(String PublishPic) {
        this.PublishPic = PublishPic;
    }

    public void realmSet$PublishUrl(String PublishUrl) {
        this.PublishUrl = PublishUrl;
    }

    public void realmSet$PublishWebFontHtml(String PublishWebFontHtml) {
        this.PublishWebFontHtml = PublishWebFontHtml;
    }

    public void realmSet$PublishWeiXinWebFontHtml(String PublishWeiXinWebFontHtml) {
        this.PublishWeiXinWebFontHtml = PublishWeiXinWebFontHtml;
    }

    public void realmSet$QRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public void realmSet$RefId(int RefId) {
        this.RefId = RefId;
    }

    public void realmSet$Remark(String Remark) {
        this.Remark = Remark;
    }

    public void realmSet$ShareTag(String ShareTag) {
        this.ShareTag = ShareTag;
    }

    public void realmSet$ShareType(int ShareType) {
        this.ShareType = ShareType;
    }

    /**
     * Takes a long, so a caller holding an int value is widened without loss.
     */
    public void realmSet$SkinId(long SkinId) {
        this.SkinId = SkinId;
    }

    public void realmSet$Source(String Source) {
        this.Source = Source;
    }

    public void realmSet$State(int State) {
        this.State = State;
    }

    public void realmSet$Summary(String Summary) {
        this.Summary = Summary;
    }

    public void realmSet$Tags(String Tags) {
        this.Tags = Tags;
    }

    public void realmSet$TemplateId(int TemplateId) {
        this.TemplateId = TemplateId;
    }

    public void realmSet$Title(String Title) {
        this.Title = Title;
    }

    public void realmSet$TopEndDate(String TopEndDate) {
        this.TopEndDate = TopEndDate;
    }

    public void realmSet$TopStartDate(String TopStartDate) {
        this.TopStartDate = TopStartDate;
    }

    public void realmSet$Type(int Type) {
        this.Type = Type;
    }

    public void realmSet$UDID(String UDID) {
        this.UDID = UDID;
    }

    public void realmSet$Url(String Url) {
        this.Url = Url;
    }

    public void realmSet$UrlShareTxt(String UrlShareTxt) {
        this.UrlShareTxt = UrlShareTxt;
    }

    public void realmSet$UserId(int UserId) {
        this.UserId = UserId;
    }

    public void realmSet$VideoUrl(String VideoUrl) {
        this.VideoUrl = VideoUrl;
    }

    public void realmSet$ViewCount(int ViewCount) {
        this.ViewCount = ViewCount;
    }

    /**
     * The ArticleState and PublishArticleType pairs sit after the alphabetical run but behave the
     * same way: one field each, no checks.
     */
    public int realmGet$ArticleState() {
        return ArticleState;
    }

    public void realmSet$ArticleState(int ArticleState) {
        this.ArticleState = ArticleState;
    }

    public int realmGet$PublishArticleType() {
        return PublishArticleType;
    }

    public void realmSet$PublishArticleType(int PublishArticleType) {
        this.PublishArticleType = PublishArticleType;
    }

    /**
     * The lowercase faceShop pairs must keep the exact field spelling; a differently cased name
     * would not match the column.
     */
    public int realmGet$faceShopId() {
        return faceShopId;
    }

    public void realmSet$faceShopId(int faceShopId) {
        this.faceShopId = faceShopId;
    }

    public int realmGet$faceShopState() {
        return faceShopState;
    }

    public void realmSet$faceShopState(int faceShopState) {
        this.faceShopState = faceShopState;
    }

    /**
     * Reads the primary key field; on an unmanaged object this is the value the constructor or
     * setLocalId stored.
     */
    public long realmGet$localId() {
        return localId;
    }

    /**
     * The only realmSet$ method backing a primary key; as the setter above notes, changing this on
     * a managed object fails.
     */
    public void realmSet$localId(long localId) {
        this.localId = localId;
    }

    public String realmGet$localProjectPath() {
        return localProjectPath;
    }

    public void realmSet$localProjectPath(String localProjectPath) {
        this.localProjectPath = localProjectPath;
    }

    /**
     * The accessor pair keeps the full field name including "is", unlike the public
     * isReplacedQRCode and setReplacedQRCode wrappers.
     */
    public boolean realmGet$isReplacedQRCode() {
        return isReplacedQRCode;
    }

    /**
     * Stores the flag as given; a new instance holds false until set, because Java boolean fields
     * default to false.
     */
    public void realmSet$isReplacedQRCode(boolean isReplacedQRCode) {
        this.isReplacedQRCode = isReplacedQRCode;
    }
}
