/*
 * Concrete spinner adapter with nothing added, for lists whose rows need only the base getText.
 */
package com.lanvimex.gfishing.ui.custom.spiner;

import android.content.Context;

/**
 * 普通数据的适配器
 */
public class NormalSpinerAdapter<T> extends AbstractSpinerAdapter<T> {

    public NormalSpinerAdapter(Context context) {
        super(context);
    }
}
