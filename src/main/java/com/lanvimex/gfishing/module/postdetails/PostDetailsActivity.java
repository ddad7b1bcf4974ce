/*
 * Shows one post in full, with its comment list and a bottom input bar for commenting, replying,
 * collecting and liking. onInitLayoutAfter reads the post id from the intent, asks the presenter
 * for the details and builds the list; the list's header view holds the title, author, web content
 * and video player, and onGetSucc fills them. The comment pages arrive through onGetPlSucc. The
 * page counter startNum is shared by refresh, load-more, the error callback and the after-post
 * reload. The input bar's state (plTag, hfNick, hfUserId, isBiaoQing, isBiaoQingTag, isShow) is
 * kept in step by the keyboard listener, two text watchers, the click handler and onItemClick.
 * Actions that need an account open LoginActivity with request code 1111, and onActivityResult
 * reloads the member when that returns OK.
 */
package com.lanvimex.gfishing.module.postdetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.lanvimex.chatemoji.adapter.EmontionAdapter;
import com.lanvimex.chatemoji.bean.Emontion;
import com.lanvimex.chatemoji.util.EmontionUtils;
import com.lanvimex.chatemoji.view.EmotionFragment;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.resp.PostDetail;
import com.lanvimex.gfishing.bean.resp.TzContent;
import com.lanvimex.gfishing.bean.resp.TzHfDetail;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.base.BaseFragmentActivity;
import com.lanvimex.gfishing.module.base.BaseRecyclerAdapter;
import com.lanvimex.gfishing.share.ShareMenuUtil;
import com.lanvimex.gfishing.share.adapter.ShareDemo;
import com.lanvimex.gfishing.ui.custom.HeaderWhiteView;
import com.lanvimex.gfishing.utils.DateFormat;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.gfishing.utils.LgUmengShareCallback;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.lanvimex.gfishing.utils.SoftKeyBoardListener;
import com.lanvimex.gfishing.utils.StrUtil;
import com.lanvimex.gfishing.utils.WebUtils;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, and also receives emoji taps from the emotion fragments
 * (onClickItem) and comment-row taps from the adapter (onItemClick).
 */
public class PostDetailsActivity extends BaseFragmentActivity<IPostDetailsView, PostDetailsPreseter>
        implements IPostDetailsView, EmontionAdapter.FragmentItemClick , BaseRecyclerAdapter.OnItemClickListener{

    /**
     * 帖子详情主题区域的控件
     */
    TextView title;
    /**
     * These header widgets, together with title above, are looked up in addHeader from a
     * separately inflated header layout rather than bound by ButterKnife.
     */
    ImageView headerImg;
    TextView username;
    TextView time;
    TextView addr;
    WebView web_content;

    /**
     * 底部互动区域的控件
     */
    @BindView(R.id.ll_scroll_to_pl)
    LinearLayout ll_scroll_to_pl;
    /**
     * Shows the collect state: sc() swaps this icon between the coloured and grey image.
     */
    @BindView(R.id.ll_scroll_to_pl_img)
    ImageView ll_scroll_to_pl_img;
    @BindView(R.id.ll_scroll_to_see)
    LinearLayout ll_scroll_to_see;
    /**
     * Shows the like state: zan() swaps this icon between the coloured and grey image.
     */
    @BindView(R.id.ll_scroll_to_see_img)
    ImageView ll_scroll_to_see_img;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_to_pl)
    EditText etToPl;
    @BindView(R.id.iv_bi)
    ImageView ivBi;
    @BindView(R.id.header)
    HeaderWhiteView header;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.ll_biaoqing_vPager)
    ViewPager llBiaoqingVPager;
    @BindView(R.id.ll_biaoqing_viewGroup)
    LinearLayout llBiaoqingViewGroup;
    @BindView(R.id.ll_biaoqing)
    LinearLayout llBiaoqing;
    /**
     * Toggles between the emoji panel and the keyboard; click swaps its icon to match the current
     * mode.
     */
    @BindView(R.id.ll_scroll_to_liske)
    ImageView llScrollToLiske;


    /**
     * The video area, made visible by onGetSucc only when the post has a play number.
     */
    private RelativeLayout youkuPlayerRL;
    private ImageView youkuPlayerStart;


    /**
     * Stays null until onGetSucc runs, so the share, collect and like handlers check it before
     * use.
     */
    private PostDetail detail; //详情内容

    RecyclerView recyclerView;

    PostAdapter mAdapter;

    /**
     * Holds the same rows as the adapter; showKeyCode reads its size to decide whether to scroll.
     */
    List<TzHfDetail> plList = new ArrayList<>(); //评论

    /**
     * Replaced by the Gson parse of the post content when the post has no ready-made HTML.
     */
    List<TzContent> tzContentList = new ArrayList<>();

    Member member;

    /**
     * Refresh sets this to 1, load-more pre-increments it before the request, a failed load-more
     * steps it back, and a posted comment resets it to 1.
     */
    int startNum = 1; //当前访问第几页 刷新为1
    private List<Fragment> pageview = new ArrayList<>();

    int itemOne = 2;
    int itemTwo = 2;

    /**
     * 1 while the bar is in keyboard mode, 2 while the emoji panel is open; the emoji button
     * toggles it and hideSoftKeyboard resets it to 1.
     */
    private int isBiaoQing =1; //是否表情标识

    /**
     * Kept opposite to the panel state: true in keyboard mode and false while the emoji panel is
     * open; the keyboard-hide listener reads it.
     */
    private boolean isBiaoQingTag = true;//是否表情标识

    /**
     * Set to 2 by tapping a comment, and reset to 1 when the keyboard closes without the emoji
     * panel, when the reply prefix is partly erased, or after sending.
     */
    private int plTag = 1; //1-普通评论 2-回复
    /**
     * Written by the keyboard listener and read when the comment field is tapped.
     */
    private boolean isShow = false; //软键盘是否弹出

    /**
     * Set and consumed within the field-tap branch of click, where it closes the emoji panel.
     */
    public boolean editClick = false;


    private String emotionStr;

    /**
     * Restored as the field's hint each time the keyboard hides.
     */
    private String etHint = "       我也说一句";


    /**
     * The reply prefix written into the field, "回复 " plus the nickname plus ":"; an empty value
     * means there is no reply target.
     */
    private String hfNick = "";
    /**
     * Holds the tapped comment's id as text and is passed to the presenter's reply call.
     */
    private String hfUserId = "";
    /**
     * Read from the intent extra "listId" and used for every presenter call and for the share
     * payload.
     */
    private String listId;

    /**
     * Starts as the default image and is replaced in onGetSucc by a small thumbnail of the post's
     * first picture.
     */
    private String shareImg = "https://cdn.example/app/default.png";

    @Override
    protected PostDetailsPreseter ceatePresenter() {
        return new PostDetailsPreseter();
    }

    @Override
    protected void onListener() {
        // Drives the bottom bar from keyboard visibility; a keyboard shown for some other field
        // leaves the bar as it is.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘显示
                if(getCurrentFocus().getId() ==R.id.et_to_pl){
                    isShow = true;
                    showOrHide(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                itemOne = 2;
                itemTwo = 2;
                //键盘隐藏
                etToPl.setHint(etHint);
                isShow = false;
                // isBiaoQingTag is false while the emoji panel is open. A keyboard hide caused by
                // switching to that panel therefore keeps the reply target and the send button.
                // Only a plain hide resets to an ordinary comment, and takes the reply prefix out of
                // the field (hfNick is cleared first, so the erase watcher leaves the rest).
                if(isBiaoQingTag){
                    plTag = 1;
                    String prefix = hfNick;
                    hfNick = ""; // 清空回复对象
                    hfUserId = "";
                    if (prefix.length() > 0 && etToPl.getText().toString().startsWith(prefix)) {
                        etToPl.getText().delete(0, prefix.length());
                    }
                    showOrHide(false);
                }
            }
        });

        // Hides the ivBi image while the field has text, and shows it again with the default hint
        // once the field is empty.
        etToPl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etToPl.getText().toString();
                if(str.length() > 0) {
                    ivBi.setVisibility(View.GONE);
                }else{
                    ivBi.setVisibility(View.VISIBLE);
                    etToPl.setHint("       我也说一句");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etToPl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Drops a reply that has been partly erased. Once a reply prefix is set, any edit
                // that leaves the text non-empty but shorter than the prefix clears the whole
                // field and the reply target, so the next send is an ordinary comment. For example,
                // with hfNick "回复 Tom:" (8 characters), deleting one character leaves 7, so the
                // field and target are cleared. Clearing fires this watcher again with empty text,
                // and that call changes nothing.
                if(hfNick.length() > 0 && charSequence.toString().length() < hfNick.length() && charSequence.toString().length() > 0 ){
                    etToPl.setText("");
                    hfNick = "";
                    hfUserId = "";
                    plTag = 1;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board if one is open when the configuration changes.
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    protected void onInitLayoutBefore() {
        loadUI(this, R.layout.activity_post_details);
    }

    @Override
    protected void onInitLayoutAfter() {
        // The id must come in the intent, since the detail request, paging, share and every action
        // use it.
        listId = getIntent().getStringExtra("listId");
        header.setTitle("详情");
        header.setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        header.setRightImgVisibility(true);
        header.setRightImg(R.mipmap.share_gree);
        header.setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing to share until the post details have arrived.
                if (detail == null) {
                    return;
                }
                // Builds the share from the post id, title, current thumbnail and login id. When
                // the post arrived with ready-made HTML, onGetSucc never replaces shareImg, so the
                // default image is shared.
                mShareAction = ShareMenuUtil.getIntance().share(PostDetailsActivity.this.activity, new ShareDemo(listId, detail.getTitle(),shareImg,application.getLoginId()),
                        new LgUmengShareCallback());

                // Share board items are drawn with no background shape.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);

                mShareAction.open(config);   //面板属性可参考ShareBoardConfig 中的设置
            }
        });

        // A snapshot of the logged-in member; the login checks in click read it and
        // onActivityResult replaces it after a login.
        member = application.getMember();

        // Requests the post details; the result arrives through onGetSucc.
        objBeanPresenter.getDateil(listId);
        // Sets up the list, its header and the paging listener before the emoji panel.
        initList();


        initEmontion();

    }


    private void initList() {
        refreshLayout.setEnableHeaderTranslationContent(true);
        View view = this.findViewById(R.id.recyclerView);
        // Only when the view is a RecyclerView are the adapter, the header and the paging listener
        // set up.
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The adapter also gets the presenter and reports row taps back to onItemClick.
            recyclerView.setAdapter(mAdapter = new PostAdapter(PostDetailsActivity.this, objBeanPresenter));
            mAdapter.setOnItemClickListener(this);
            mAdapter.setHeaderView(addHeader()); //添加头部
            refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Refresh waits 2000 ms, then asks for page 1 with 10 items; onGetPlSucc sees
                    // startNum 1 and rebuilds the list.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startNum = 1;
                            objBeanPresenter.getPLLst(listId, startNum, 10);
                        }
                    }, 2000);
                }

                @Override
                public void onLoadmore(RefreshLayout refreshlayout) {
                    // Load-more waits 1000 ms and pre-increments, so after pages 1 and 2 the
                    // request asks for page 3, and startNum already holds 3 when the reply
                    // arrives.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            objBeanPresenter.getPLLst(listId, ++startNum, 10);
                        }
                    }, 1000);
                }
            });
        }


    }

    YoukuPlayerView youkuPlayerView;

    /**
     * @return 返回头部控件
     */
    private View addHeader() {
        // Inflated with no parent, because the adapter places it as the list header.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_top_detail_header, null);
        title = view.findViewById(R.id.title);
        headerImg = view.findViewById(R.id.header_img);
        username = view.findViewById(R.id.username);
        time = view.findViewById(R.id.time);
        addr = view.findViewById(R.id.addr);
        web_content = view.findViewById(R.id.web_content);

        youkuPlayerRL = view.findViewById(R.id.video_rl);
        youkuPlayerView = view.findViewById(R.id.video_view);
        youkuPlayerStart = view.findViewById(R.id.video_start);
        // The start button hides itself and plays the post's play number; onGetSucc makes it
        // visible only when that number is non-empty.
        youkuPlayerStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                youkuPlayerStart.setVisibility(View.GONE);
                youkuPlayerView.playYoukuVideo(detail.getPlayNumber());
            }
        });


        // Configures the player as soon as its view exists, before any details have arrived.
        initVideo();

        return view;
    }

    @Override
    protected void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig systemBarConfig) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in the activity layout after the superclass has set
        // it up.
        ButterKnife.bind(this);
    }

    /**
     * 帖子详情获取成功
     *
     * @param detail
     */
    @Override
    public void onGetSucc(PostDetail detail) {
        this.detail = detail;

        title.setText(detail.getTitle());

        // A post without a play number leaves the video area as the layout defines it.
        if(StrUtil.isNotEmpty(detail.getPlayNumber())){
            youkuPlayerRL.setVisibility(View.VISIBLE);
            youkuPlayerStart.setVisibility(View.VISIBLE);
        }


        ImageProcessUtils.loadOSSAvatarCircleImage(activity,detail.getUserPortrait(),headerImg);// 用户头像

        username.setText(detail.getNickName());
        // The creation time is read as a number with Long.valueOf and shown as month-day.
        time.setText(DateFormat.format(Long.valueOf(detail.getCreateTime()), "MM-dd"));
        addr.setText(detail.getAddress());

        // With no ready-made HTML, the HTML is built from the JSON item list: flag 1 items become
        // escaped paragraphs, and any other flag becomes an image tag whose URL OSSUtils derives
        // from the stored name. For example, items (1, "a & b") then (2, name) give "<p>a &amp;
        // b</p><image src='url' />".
        String html = detail.getHtml_content();
        if(StrUtil.isEmpty(html)){
            html = "";

            Gson gson = new GsonBuilder().create();
            tzContentList = gson.fromJson(detail.getContent(), new TypeToken<List<TzContent>>() {}.getType());


            if(StrUtil.isNotEmpty(tzContentList)){
                for(TzContent tzContent : tzContentList){
                    if(tzContent.getFlag() == 1){//内容
                        String text = tzContent.getContent();
                        html+="<p>" + (text == null ? "" : TextUtils.htmlEncode(text))+"</p>";
                    }else{//图片
                        // Only the first picture replaces the default thumbnail, with a resize
                        // parameter asking for width 50; later pictures find shareImg already
                        // changed and skip this.
                        if("https://cdn.example/app/default.png".equals(shareImg)){
                            shareImg = OSSUtils.getUrlByName(tzContent.getContent())+"?x-oss-process=image/resize,w_50";
                        }
                        String imgUrl = OSSUtils.getUrlByName(tzContent.getContent());
                        html+="<image src='"+(imgUrl == null ? "" : TextUtils.htmlEncode(imgUrl))+"' />";
                    }
                }
            }
        }

        // Loads the HTML, wrapped by WebUtils.formatWebContent, with an empty base URL as UTF-8
        // text/html.
        web_content.loadDataWithBaseURL("", WebUtils.formatWebContent(html), "text/html", "utf-8", null);


        // Sets the collect and like icons from the server flags so that the later toggles start
        // from the right state.
        sc(detail.isIsCollect());
        zan(detail.isIsLike());

    }


    /**
     * Binds the player to this activity, prefers HD, and shows its back and full-screen buttons.
     */
    private void initVideo() {

        youkuPlayerView.attachActivity(this);
        youkuPlayerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
        youkuPlayerView.setShowBackBtn(true); // 是否显示顶部返回控件
        youkuPlayerView.setPlayerListener(new MyPlayerListener()); // 自定义播放器状态监听
        youkuPlayerView.setShowFullBtn(true); // 是否显示全屏控件

    }

    /**
     * Each override only calls the superclass, so the listener adds no behaviour of its own.
     */
    private class MyPlayerListener extends PlayerListener{

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(int code, PlayerErrorInfo info) {
            super.onError(code, info);
        }

        @Override
        public void OnCurrentPositionChanged(int msec) {
            super.OnCurrentPositionChanged(msec);
        }

        @Override
        public void onVideoNeedPassword(int code) {
            super.onVideoNeedPassword(code);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
        }
    }


    @Override
    public void onGetDataErr(String msg) {
        // Shows the message, then ends whatever refresh or load-more is running.
        this.showToast(msg);
        // A failed comment page ends the refresh, and a failed load-more also goes back to the
        // last loaded page, so the next load-more asks for the same page again.
        refreshLayout.finishRefresh();
        if (refreshLayout.isLoading()) {
            startNum--;
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onGetPlSucc(ArrayList<TzHfDetail> mDatas) {
        // Page 1 clears plList and the adapter, ends the refresh and turns load-more back on, so a
        // refresh after the last page can page again.
        if (startNum == 1) {
            plList.clear();
            refreshLayout.finishRefresh();
            refreshLayout.setLoadmoreFinished(false);
            mAdapter.clearDatas();
        }

        // A non-empty page is appended to both plList and the adapter, so the two stay the same
        // length.
        if ((mDatas != null && mDatas.size() > 0)) {
            plList.addAll(mDatas);
            mAdapter.addDatas(mDatas);
            refreshLayout.finishLoadmore();
        }

        // A page with fewer than 10 items, or a null page, is taken as the last one, ends load-more
        // and turns it off.
        if (mDatas == null || mDatas.size() < 10) {
            refreshLayout.finishLoadmore();
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    /**
     * 帖子收藏成功
     *
     * @param result
     */
    @Override
    public void onGetScSucc(String result) {
        // The server call succeeded, so the local flag is flipped and the icon redrawn without
        // reloading the details.
        showToast(result);
        detail.setIsCollect(!detail.isIsCollect());
        sc(detail.isIsCollect());
    }

    /**
     * 帖子点赞成功
     *
     * @param result
     */
    @Override
    public void onGetDzSucc(String result) {
        // Flips the local like flag and redraws the icon, just as onGetScSucc does for collecting.
        showToast(result);
        detail.setIsLike(!detail.isIsLike());
        zan(detail.isIsLike());
    }

    /**
     * 评论帖子成功
     *
     * @param msg
     */
    @Override
    public void commentCreateSucc(String msg) {
        this.showToast(msg);
        // Clearing the field first fires the watchers with empty text, which restores the hint and
        // the ivBi image.
        etToPl.setText("");
        hideSoftKeyboard();
        // Reloads from page 1, so the list is rebuilt rather than a loaded page appended again.
        startNum = 1;
        objBeanPresenter.getPLLst(listId, startNum, 10);
    }

    /**
     * 关闭软键盘
     */
    private void hideSoftKeyboard() {
        // Hides the keyboard through the decor view's window token, then puts the bar back in
        // normal mode and resets the reply and emoji state.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
        showOrHide(false);
        plTag = 1;
        isBiaoQing = 1;
        isBiaoQingTag = true;
        llBiaoqing.setVisibility(View.GONE);
    }

    @Override
    public void commentCreateErr(String msg) {
        this.showToast(msg);
    }

    ShareAction mShareAction;


    /**
     * True shows the coloured collect icon, false the grey one.
     */
    private void sc(boolean sc) {
        if (sc) {
            ll_scroll_to_pl_img.setImageResource(R.mipmap.shoucang);
        } else {
            ll_scroll_to_pl_img.setImageResource(R.mipmap.shoucang_gray);
        }
    }

    /**
     * True shows the coloured like icon, false the grey one.
     */
    private void zan(boolean zan) {
        if (zan) {
            ll_scroll_to_see_img.setImageResource(R.mipmap.dianzan);
        } else {
            ll_scroll_to_see_img.setImageResource(R.mipmap.dianzan_gray);
        }
    }

    //----------------初始化 表情 begin-------------------
    public void initEmontion() {
        // Three emoji pages, each an EmotionFragment that reports taps to onClickItem.
        pageview.add(new EmotionFragment(EmontionUtils.getHexiEmontionOne(), PostDetailsActivity.this));
        pageview.add(new EmotionFragment(EmontionUtils.getHexiEmontionTou(), PostDetailsActivity.this));
        pageview.add(new EmotionFragment(EmontionUtils.getHexiEmontionThree(), PostDetailsActivity.this));
        // Serves pages straight from pageview; destroyItem adds nothing beyond the superclass.
        FragmentPagerAdapter mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pageview.get(position);
            }

            @Override
            public int getCount() {
                return pageview.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };
        llBiaoqingVPager.setAdapter(mPagerAdapter);
        llBiaoqingVPager.setCurrentItem(0);

        // Adds one 10x10 dot per page under the pager; the first dot starts red and the others
        // grey.
        final ImageView[] imageViews = new ImageView[pageview.size()];
        for (int i = 0; i < pageview.size(); i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            mImageView.setPadding(20, 0, 20, 0);
            imageViews[i] = mImageView;


            if (i == 0) {
                imageViews[i].setBackgroundResource(R.color.app_primary_red);
            } else {
                imageViews[i].setBackgroundResource(R.color.c9);
            }
            llBiaoqingViewGroup.addView(imageViews[i]);
        }
        class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Colours the dot of the selected page red and every other dot grey.
                for (int i = 0; i < imageViews.length; i++) {
                    imageViews[position].setBackgroundResource(R.color.app_primary_red);
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.color.c9);
                    }
                }
            }
        }
        llBiaoqingVPager.setOnPageChangeListener(new GuidePageChangeListener());
    }

    /**
     * True puts the bar in send mode (collect and like hidden, emoji toggle and send shown); false
     * restores collect and like and hides the other two.
     */
    public void showOrHide(boolean tag) {
        if (tag) {
            ll_scroll_to_pl.setVisibility(View.GONE);
            ll_scroll_to_see.setVisibility(View.GONE);
            llScrollToLiske.setVisibility(View.VISIBLE);
            tv_send.setVisibility(View.VISIBLE);

        } else {
            ll_scroll_to_pl.setVisibility(View.VISIBLE);
            ll_scroll_to_see.setVisibility(View.VISIBLE);
            llScrollToLiske.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_scroll_to_liske,
            R.id.tv_send,
            R.id.ll_scroll_to_pl,
            R.id.ll_scroll_to_see,
            R.id.et_to_pl})
    public void click(View v) {
        // Dispatches the bar's clicks; the field, send, collect and like cases open LoginActivity
        // with request code 1111 when no member is logged in.
        switch (v.getId()) {
            case R.id.ll_scroll_to_liske:
                // isBiaoQingTag is set before showKeyCode toggles the keyboard, so the keyboard
                // hide that follows sees the emoji mode and keeps the reply target and the send
                // button.
                if (isBiaoQing == 1) {
                    isBiaoQing = 2;
                    isBiaoQingTag = false;
                    showKeyCode();
                    llScrollToLiske.setImageResource(R.mipmap.icon_jianpan_hett);
                    llBiaoqing.setVisibility(View.VISIBLE);
                } else {
                    // Back to keyboard mode: the toggle brings the keyboard up again and the panel
                    // is hidden.
                    isBiaoQing = 1;
                    isBiaoQingTag = true;
                    showKeyCode();
                    llScrollToLiske.setImageResource(R.mipmap.icon_tupian_hett);
                    llBiaoqing.setVisibility(View.GONE);

                }
                break;
            case R.id.et_to_pl:
                // The field needs a member with a non-empty login id.
                if (member == null || member.getLoginId() == null || member.getLoginId().length() <= 0) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                } else {
                    // A tap while the keyboard is down in keyboard mode hides the panel and resets
                    // the icon. A tap in emoji mode goes to showKeyCode instead, which toggles the
                    // keyboard.
                    if (!isShow && isBiaoQingTag) {
                        editClick = true;
                    }
                    if (editClick) {
                        editClick = false;
                        llScrollToLiske.setImageResource(R.mipmap.icon_tupian_hett);
                        llBiaoqing.setVisibility(View.GONE);
                    } else {
                        if (!isBiaoQingTag) {
                            showKeyCode();
                        }
                    }
                }
                break;
            case R.id.tv_send:
                // Send requires a logged-in member and a non-blank field. A reply removes the
                // prefix from the trimmed text, so "回复 Tom:hi" is sent as "hi" to the stored
                // comment id.
                if (member == null || member.getLoginId() == null || member.getLoginId().length() <= 0) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                } else if (checkContent()) {
                    if (plTag == 2) {
                        objBeanPresenter.reply(getContent().replace(hfNick, ""), listId, hfUserId);
                    } else {
                        objBeanPresenter.comment(getContent(), listId);
                    }
                }
                break;
            case R.id.ll_scroll_to_pl:
                // Collect checks only for a null member or a null login id, then cancels or
                // collects by the current flag; onGetScSucc flips the flag.
                if (member == null || member.getLoginId() == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                } else if (detail == null) {
                    return; // 详情未加载
                } else if (detail.isIsCollect()) {
                    objBeanPresenter.cancel(listId);
                } else {
                    objBeanPresenter.collect(listId);
                }
                break;
            case R.id.ll_scroll_to_see:
                // Like follows the same steps as collect, using the like flag; onGetDzSucc flips
                // it.
                if (member == null || member.getLoginId() == null) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                } else if (detail == null) {
                    return; // 详情未加载
                } else if (detail.isIsLike()) {
                    objBeanPresenter.likeCancel(listId);
                } else {
                    objBeanPresenter.likeCreate(listId);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Trims both ends, so the text that is sent has no leading or trailing spaces.
     */
    private String getContent() {
        return etToPl.getText().toString().trim();
    }

    /**
     * 校验数据
     *
     * @return true - 可以提交 false - 不可以提交
     */
    private boolean checkContent() {
        // Shows a prompt and returns false when the trimmed text is empty.
        String content = etToPl.getText().toString().trim();
        boolean check = true;
        if (!StrUtil.isNotEmpty(content)) {
            showToast("请填写评论内容");
            check = false;
        }
        return check;
    }

    /**
     * 显示或隐藏键盘
     */
    @SuppressLint("NewApi")
    public void showKeyCode() {
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, and the
        // field then takes focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        etToPl.requestFocus();
        // While replying with comments loaded, scrolls the list to position 1.
        if (plList.size() > 0 && (plTag == 2 || plTag == 3) ) {
            recyclerView.scrollToPosition(1);
        }
    }


    //----------------初始化 表情 end-------------------
    @Override
    public void onClickItem(View v, Emontion item) {
        // The text from index 2 up to the last "]" of the key is parsed as an integer; this parse
        // runs before the try, so only failures after it are caught and printed.
        emotionStr = item.getKey();
        //给EditText加表情
        int id = Integer.parseInt(emotionStr.substring(2, emotionStr.lastIndexOf("]")));
        try {
            // Finds the mipmap named "u" plus that number by reflection, decodes it and scales it
            // to 70x70. The span covers the whole key, so the field's plain text still holds the
            // key itself.
            Field field = R.mipmap.class.getDeclaredField("u" + id);
            id = Integer.parseInt(field.get(null).toString());
            Bitmap bitmap = BitmapFactory.decodeResource(this
                    .getResources(), id);
            bitmap = Bitmap.createScaledBitmap(bitmap, 70, 70, true);//对图片进行指定大小的绘制
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            SpannableString spannableString = new SpannableString(emotionStr);
            spannableString.setSpan(imageSpan, 0, emotionStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Appends at the end of the field, not at the cursor.
            etToPl.append(spannableString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen (request 1111) refreshes the member.
        if (requestCode == 1111 && resultCode == BaseFragmentActivity.RESULT_OK) {
            member = application.getMember();
        }

        // Every result is also forwarded to the share SDK so that its share callbacks fire.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position, Object obj) {
        // Assigns the new prefix before writing it into the field, so the erase watcher sees text
        // exactly as long as the prefix and clears nothing. The cursor is then put at the end, the
        // keyboard toggled and reply mode set.
        TzHfDetail tzHfDetail = (TzHfDetail) obj;
        hfNick = "回复 " + tzHfDetail.getNickname() + ":";
        hfUserId = tzHfDetail.getCommentId() + "";
        etToPl.setText(hfNick);
        etToPl.setFocusable(true);
        etToPl.setFocusableInTouchMode(true);
        etToPl.requestFocus();
        etToPl.setSelection(hfNick.length());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        plTag = 2;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the player's full-screen mode and closes the activity only when
        // already small.
        if (youkuPlayerView.isFullScreen()) {
            youkuPlayerView.goSmallScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Forwards each lifecycle step to the player before the superclass call.
        youkuPlayerView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        youkuPlayerView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        youkuPlayerView.onDestroy();
        super.onDestroy();
    }
}
