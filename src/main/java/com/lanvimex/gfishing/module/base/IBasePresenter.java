/*
 * Presenter base that adds the member DAO, the current member held by LGApplication, and
 * image-count handling for feed items.
 */
package com.lanvimex.gfishing.module.base;

import android.app.Activity;

import com.lanvimex.gfishing.bean.entity.Member;
import com.lanvimex.gfishing.bean.resp.PostItem;
import com.lanvimex.gfishing.db.dao.DatabaseManager;
import com.lanvimex.gfishing.db.dao.MemberDao;
import com.lanvimex.gfishing.db.dao.impl.MemberDaoImpl;
import com.lanvimex.gfishing.module.LGApplication;
import com.lanvimex.library.module.mvp.BasePresenter;

import java.util.Arrays;
import java.util.List;

public class IBasePresenter<T> extends BasePresenter<T> {

    protected MemberDao getMemberDao() {
        return DatabaseManager.getDatabaseDao(context, "MemberDaoImpl",
                MemberDaoImpl.class);
    }

    protected Member getMember() {
        return application().getMember();
    }

    protected LGApplication application() {
        // Requires the presenter's context to be an Activity; any other Context fails the cast.
        return (LGApplication) ((Activity)context).getApplication();
    }

    /**
     * Changes items in place and returns the same list. Only a smallImg with a comma past position
     * 0 is split. For example, "a,b,c" gives type 1 and imgs [a,b,c], while "a,b" gives type 0 and
     * smallImg "a". All other items stay untouched.
     */
    protected List<PostItem> dispose(List<PostItem> postItems) {
        for(PostItem item:postItems){
            if (item.getSmallImg() != null && item.getSmallImg().indexOf(",") > 0) {
                String[] arrs=item.getSmallImg().split(",");
                if(arrs.length >= 3){
                    item.setType(1);
                    item.setImgs(Arrays.asList(arrs));
                } else {
                    item.setType(0);
                    item.setSmallImg(arrs[0]);
                }
            }
        }

        return postItems;
    }

}
