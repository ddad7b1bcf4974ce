package com.lanvimex.gfishing.module.main.putpost.spiner;

import android.content.Context;

/**
 * The channel picker's adapter base: the same rows as the shared spinner adapter.
 */
public abstract class AbstractSpinerAdapter<T> extends com.lanvimex.gfishing.ui.custom.spiner.AbstractSpinerAdapter<T> {

    public AbstractSpinerAdapter(Context context) {
        super(context);
    }
}
