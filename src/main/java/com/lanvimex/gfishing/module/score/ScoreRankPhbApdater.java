/*
 * Adapter for one ranking list. Each row shows the place, avatar, nickname, score, and how far the
 * entry moved compared with getSort. The first three positions show medal images; later ones show
 * the 1-based place as text. The activity creates one instance each for the week, month and year
 * lists and fills them with setDatas.
 */
package com.lanvimex.gfishing.module.score;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.resp.RankDetail;
import com.lanvimex.gfishing.module.base.BaseRecyclerAdapter;
import com.lanvimex.gfishing.utils.ImageProcessUtils;

public class ScoreRankPhbApdater extends BaseRecyclerAdapter<RankDetail> {

    /**
     * Used only to load the circular avatar.
     */
    private Context context;

    public ScoreRankPhbApdater(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_score_rank_phb, parent, false);
        return new MyHolder(layout);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, RankDetail data) {
        // Holders of any other type are left unbound.
        if (holder instanceof MyHolder) {
            MyHolder myhodler = (MyHolder) holder;
            switch (position){
                // Both rank views have their visibility set on every bind, because recycled rows
                // keep the state of the row they showed before.
                case 0:
                    myhodler.rank_img.setVisibility(View.VISIBLE);
                    myhodler.rank_text.setVisibility(View.GONE);
                    myhodler.rank_img.setImageResource(R.mipmap.ic_rank_1);
                    break;
                case 1:
                    myhodler.rank_img.setVisibility(View.VISIBLE);
                    myhodler.rank_text.setVisibility(View.GONE);
                    myhodler.rank_img.setImageResource(R.mipmap.ic_rank_2);
                    break;
                case 2:
                    myhodler.rank_img.setVisibility(View.VISIBLE);
                    myhodler.rank_text.setVisibility(View.GONE);
                    myhodler.rank_img.setImageResource(R.mipmap.ic_rank_3);
                    break;
                default:
                    myhodler.rank_img.setVisibility(View.GONE);
                    myhodler.rank_text.setVisibility(View.VISIBLE);
                    // position counts from 0, so position 3 shows "4".
                    myhodler.rank_text.setText((position+1)+"");
                    break;
            }
            ImageProcessUtils.loadOSSAvatarCircleImage(context,data.getPortrait(), myhodler.head);
            myhodler.nickname.setText(data.getNick());
            myhodler.point.setText("" + data.getNum());
            // Compares the 1-based rank with getSort. When they are equal, or sort is 0, the arrow
            // and count are hidden.
            if ((position + 1) - data.getSort() == 0||data.getSort() == 0){//排位不变
                myhodler.is_up.setVisibility(View.GONE);
                myhodler.up_num.setVisibility(View.GONE);
            }else if ((position + 1) - data.getSort() > 0){//下掉
                myhodler.is_up.setVisibility(View.VISIBLE);
                myhodler.up_num.setVisibility(View.VISIBLE);
                myhodler.up_num.setText((data.getSort()-(position + 1))+"");
                myhodler.is_up.setImageResource(R.mipmap.ic_rank_down);
            }else {//上升
                myhodler.is_up.setVisibility(View.VISIBLE);
                myhodler.up_num.setVisibility(View.VISIBLE);
                myhodler.up_num.setText((data.getSort()-(position + 1))+"");
                myhodler.is_up.setImageResource(R.mipmap.ic_rank_up);
            }
        }
    }

    /**
     * Looks up the row views once per inflated row, so onBind can reuse them each time the row is
     * recycled.
     */
    class MyHolder extends Holder {
        ImageView rank_img, head, is_up;
        TextView nickname, point,rank_text,up_num;

        public MyHolder(View itemView) {
            super(itemView);
            this.rank_img = itemView.findViewById(R.id.rank_img);
            this.head = itemView.findViewById(R.id.head);
            this.is_up = itemView.findViewById(R.id.is_up);
            this.nickname = itemView.findViewById(R.id.nickname);
            this.rank_text=itemView.findViewById(R.id.rank_text);
            this.up_num=itemView.findViewById(R.id.up_num);
            this.point = itemView.findViewById(R.id.point);
        }
    }
}
