/*
 * Holds the callback through which models hand back a ResultData when their work is done.
 */
package com.lanvimex.library.module.mvp;

import com.lanvimex.library.core.bean.ResultData;

public interface IBaseModel {

    interface GetBreakLisenter {
        void onComplete(ResultData resultData);
    }
}
