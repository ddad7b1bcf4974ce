/*
 * Binds PostItem rows to the adapter_post layout. Type 1 posts show a title with three thumbnails,
 * and all other types show a title with one small image; both then get the shared footer from
 * TzItemBottom. The constructor that takes a mode and a DeleteLinsenter makes mode 1 rows show a
 * delete button. The ShareLinsenter constructor leaves the mode at 0, where the share button
 * passes the post id, title and a thumbnail URL to the listener.
 */
package com.lanvimex.gfishing.module.main.fragment.home.content;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.module.main.fragment.home.adapter.TzItemBottom;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.gfishing.utils.OSSUtils;
import com.lanvimex.gfishing.utils.StrUtil;

import java.util.List;

public class PostItemAdapter extends BaseQuickAdapter<PostItem, BaseViewHolder> {

    /**
     * Mode flag: 1 shows the delete button and wires it to onLinsenter, and any other value hides
     * it and wires the share button to shareLinsenter, so each mode needs its matching listener.
     */
    private int type = 0;

    DeleteLinsenter onLinsenter;

    public PostItemAdapter(int type, DeleteLinsenter linsenter){
        super(R.layout.adapter_post);
        this.type =type;
        this.onLinsenter = linsenter;
    }

    ShareLinsenter shareLinsenter;

    public PostItemAdapter(ShareLinsenter linsenter){
        super(R.layout.adapter_post);
        this.shareLinsenter = linsenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostItem item) {
        // Stays empty when a type 1 post has no image list, so the share icon URL is then only the
        // resize suffix; otherwise it holds the full URL of the first image or of the small image.
        String shareImg = "";
        List<String> imgs =item.getImgs();
        if(item.getType()==1){
            helper.setVisible(R.id.type1,true).setVisible(R.id.type2,false);
            helper.setText(R.id.title_1,item.getTitle());
            if(item.getImgs()!=null){
                ImageProcessUtils.loadOSSNormalImage(mContext,imgs.get(0)+"?x-oss-process=image/resize,w_100",helper.getView(R.id.three_pic_item_iv1));
                ImageProcessUtils.loadOSSNormalImage(mContext,imgs.get(1)+"?x-oss-process=image/resize,w_100",helper.getView(R.id.three_pic_item_iv2));
                ImageProcessUtils.loadOSSNormalImage(mContext,imgs.get(2)+"?x-oss-process=image/resize,w_100",helper.getView(R.id.three_pic_item_iv3));
                shareImg = OSSUtils.getUrlByName(imgs.get(0));
            }
        }else{
            helper.setVisible(R.id.type1,false).setVisible(R.id.type2,true);
            helper.setText(R.id.one_pic_item_title,item.getTitle());
            ImageProcessUtils.loadOSSNormalImage(mContext,item.getSmallImg()+"?x-oss-process=image/resize,w_100",helper.getView(R.id.three_pic_item_iv4));
            shareImg = OSSUtils.getUrlByName(item.getSmallImg());
        }

        // The play marker shows only when the post has a non-empty play count.
        helper.setVisible(R.id.video_player,StrUtil.isNotEmpty(item.getPlayNumber()));

        TzItemBottom.setUI(mContext, helper, item);

        if (type == 1) {
            ImageView my_delete = helper.getView(R.id.my_delete);
            my_delete.setVisibility(View.VISIBLE);
            my_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLinsenter.onClick(item.getListId());
                }
            });
        } else {
            helper.getView(R.id.my_delete).setVisibility(View.GONE);

            // Built on each bind so the click handler captures this row's URL; the suffix asks OSS
            // for a version 50 pixels wide.
            final String sharIconUrl = shareImg+"?x-oss-process=image/resize,w_50";
            helper.setOnClickListener(R.id.three_pic_item_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareLinsenter.onShare(item.getListId(),item.getTitle(),sharIconUrl);
                }
            });

        }
    }

    public interface DeleteLinsenter {
        void onClick(String str);
    }

    public interface ShareLinsenter {
        void onShare(String listId,String title,String img);
    }


}
