/*
 * Binds post comments into a RecyclerView. Each TzHfDetail row shows avatar, nickname, time, city,
 * floor number and like count, plus a quoted section when the item carries a reply. Comment text
 * goes through EmontionUtils.convertTag and Html.fromHtml, and imageGetter turns numeric image
 * sources into drawables. Tapping the like icon sends a visitor to login; otherwise it flips the
 * item's like flag and asks PostDetailsPreseter to create or cancel the like, updating icon and
 * count only when the callback reports success. Type 1 hides floor, reply button and like
 * controls.
 */
package com.lanvimex.gfishing.module.postdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvimex.chatemoji.util.EmontionUtils;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.TzHfDetail;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.gfishing.module.account.login.LoginActivity;
import com.lanvimex.gfishing.module.base.BaseRecyclerAdapter;
import com.lanvimex.gfishing.utils.DateFormat;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

public class PostAdapter extends BaseRecyclerAdapter<TzHfDetail> {
    private Context context;
    /**
     * Set only by the constructor that takes a presenter. Only the like click handler uses it, and
     * that handler is attached only when type is not 1.
     */
    PostDetailsPreseter postDetailsPreseter;

    /**
     * Stays 0 unless the type constructor sets it. A value of 1 makes rows read-only by hiding the
     * reply button, the floor label and the like controls.
     */
    private int type = 0;

    public PostAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public PostAdapter(Context context, PostDetailsPreseter objBeanPresenter) {
        this.context = context;
        this.postDetailsPreseter = objBeanPresenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every viewType gets the same item layout and holder.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tz_hf_item, parent, false);
        return new MyHolder(layout);
    }


    @Override
    public void onBind(RecyclerView.ViewHolder holder, int RealPosition, final TzHfDetail model) {
        if (holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;

            // Floor label; for example, layer 3 shows "3楼".
            myHolder.pl_layer.setText(model.getLayer() + "楼");
            // With a reply, the main line shows the reply's author, avatar, time, city and
            // content. The reply section then shows that nickname followed by the item's own
            // content.
            if (model.getReply() != null) {
                ImageProcessUtils.loadOSSAvatarCircleImage(context, model.getReply().getPortrait(), myHolder.header_img);
                myHolder.pl_username.setText(model.getReply().getNickname());
                myHolder.hf_time.setText(DateFormat.format(model.getReply().getCreateTime(), "MM-dd HH:mm"));
                myHolder.pl_content.setText(model.getReply().getContent());
                myHolder.hf_city.setText(model.getReply().getCityName());
                // Overwrites the plain text set just above: the convertTag output is parsed as
                // HTML, and its image tags resolve through imageGetter.
                myHolder.pl_content.setText(Html.fromHtml(EmontionUtils.convertTag(model.getReply().getContent()), imageGetter, null));

                //分割线
                myHolder.reply_ll.setVisibility(View.VISIBLE);
                myHolder.reply_name.setText(model.getReply().getNickname() + ":");
                myHolder.reply_tv.setText(Html.fromHtml(EmontionUtils.convertTag(model.getContent()), imageGetter, null));


            } else {
                // Without a reply, the row uses the item's own fields and hides the reply section,
                // which a recycled holder may still be showing.
                ImageProcessUtils.loadOSSAvatarCircleImage(context, model.getPortrait(), myHolder.header_img);
                myHolder.pl_username.setText(model.getNickname());
                myHolder.hf_time.setText(DateFormat.format(model.getCreateTime(), "MM-dd HH:mm"));
                myHolder.pl_content.setText(model.getContent());
                myHolder.hf_city.setText(model.getCityName());

                //分割线
                myHolder.reply_ll.setVisibility(View.GONE);
                myHolder.pl_content.setText(Html.fromHtml(EmontionUtils.convertTag(model.getContent()), imageGetter, null));

            }

            myHolder.hf_zan_num.setText(model.getLikeNum() + "");

            // Captures the bind-time state for the callbacks below. likeNum is never updated, so
            // the shown count is derived from this flag. For example, bound unliked with 5, a
            // successful like shows 6, and a later successful cancel sees islike false and shows 5
            // again. Bound liked with 5, a cancel shows 4 and a second like shows 5.
            final boolean islike = model.isIsLike();
            if (model.isIsLike()) {
                myHolder.hf_zan.setImageResource(R.mipmap.dianzan);
            } else {
                myHolder.hf_zan.setImageResource(R.mipmap.dianzan_gray);
            }

            // INVISIBLE rather than GONE, so the hidden controls still hold their layout space.
            if (type == 1) {
                myHolder.hf_hf_btn.setVisibility(View.INVISIBLE);
                myHolder.pl_layer.setVisibility(View.INVISIBLE);
                myHolder.hf_zan.setVisibility(View.INVISIBLE);
                myHolder.hf_zan_num.setVisibility(View.INVISIBLE);

            } else {
                myHolder.hf_hf_btn.setVisibility(View.VISIBLE);
                myHolder.pl_layer.setVisibility(View.VISIBLE);
                myHolder.hf_zan_num.setVisibility(View.VISIBLE);
                myHolder.hf_zan.setVisibility(View.VISIBLE);

                // A new listener is set on every bind, replacing the one left from the holder's
                // previous item.
                myHolder.hf_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As the post's own actions do, a visitor is sent to login (1111) first.
                        if (LGApplication.get(context).getMember() == null) {
                            ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 1111);
                            return;
                        }
                        // The flag flips before the request. Err flips it back and leaves the
                        // icon and count as they were.
                        model.setIsLike(!model.isIsLike());
                        // Branches on the flag after the flip, so true here means a like is being
                        // created.
                        if (model.isIsLike()) {
                            postDetailsPreseter.commentLikeCreate(model.getCommentId(), new PostDetailsPreseter.PerSenterCallBack() {
                                @Override
                                public void Succ() {
                                    // The icon and count change only here, once the server
                                    // confirms.
                                    myHolder.hf_zan.setImageResource(R.mipmap.dianzan);
                                    if (!islike) {  //之前是取消点赞，现在点赞
                                        myHolder.hf_zan_num.setText((model.getLikeNum() + 1) + "");
                                    } else {
                                        myHolder.hf_zan_num.setText(model.getLikeNum() + "");
                                    }
                                }

                                @Override
                                public void Err() {
                                    model.setIsLike(!model.isIsLike());
                                }
                            });
                        } else {  //取消点赞
                            postDetailsPreseter.commentLikeCancle(model.getCommentId(), new PostDetailsPreseter.PerSenterCallBack() {
                                @Override
                                public void Succ() {
                                    // A successful cancel greys the icon, and the count follows
                                    // islike as in the example above.
                                    myHolder.hf_zan.setImageResource(R.mipmap.dianzan_gray);
                                    if (!islike) {
                                        myHolder.hf_zan_num.setText(model.getLikeNum() + "");
                                    } else {
                                        myHolder.hf_zan_num.setText(model.getLikeNum() - 1 + "");
                                    }
                                }

                                @Override
                                public void Err() {
                                    model.setIsLike(!model.isIsLike());
                                }
                            });

                        }
                    }
                });
            }
        }
    }

    /**
     * 设置表情 及 一些自定义图片
     */
    final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        // Html calls this for each image tag. The source must be a resource id written in decimal.
        // The decoded bitmap gets its intrinsic size as bounds so Html can lay it out. Any
        // exception, such as a non-numeric source, yields the icon_page_indicator_unfocused
        // drawable instead.
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                int rId = Integer.parseInt(source);
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), rId);
                drawable = new BitmapDrawable(context.getResources(), bmp);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } catch (Exception e) {
                drawable = context.getResources().getDrawable(R.mipmap.icon_page_indicator_unfocused);
            }
            return drawable;
        }
    };

/**
 * 评论
 * */
    class MyHolder extends BaseRecyclerAdapter.Holder {
        LinearLayout pl_item_ll;
        ImageView header_img;  //头像
        ImageView hf_zan;  //点赞
        TextView pl_username;  //昵称
        TextView pl_layer;  //楼层
        TextView pl_content;  //评论内容
        TextView hf_time;  //评论时间
        TextView hf_city;  //评论城市
        TextView hf_zan_num;  //点赞人数
        TextView reply_tv;  //回复的评论的内容
        LinearLayout reply_ll;  //回复的部分
        TextView reply_name;  //被回复的人昵称
        TextView hf_hf_btn;    //回复评论按钮

        /**
         * Each view is looked up once per holder here, so onBind only sets content.
         */
        public MyHolder(View itemView) {
            super(itemView);
            pl_item_ll = itemView.findViewById(R.id.pl_item_ll);
            header_img = itemView.findViewById(R.id.header_img);
            hf_zan = itemView.findViewById(R.id.hf_zan);
            pl_username = itemView.findViewById(R.id.pl_username);
            pl_layer = itemView.findViewById(R.id.pl_layer);
            pl_content = itemView.findViewById(R.id.pl_content);
            hf_time = itemView.findViewById(R.id.hf_time);
            hf_city = itemView.findViewById(R.id.hf_city);
            hf_zan_num = itemView.findViewById(R.id.hf_zan_num);
            reply_tv = itemView.findViewById(R.id.reply_tv);
            reply_ll = itemView.findViewById(R.id.reply_ll);
            reply_name = itemView.findViewById(R.id.reply_name);
            hf_hf_btn = itemView.findViewById(R.id.hf_hf_btn);
        }
    }

}
