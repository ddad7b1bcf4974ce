/*
 * Base fragment that inflates the subclass's layout and then runs a fixed setup order.
 * onCreateView inflates getLayoutResouesId() into mContentView. onViewCreated then calls
 * onInitLayoutAfter, setListener and processLogic in that order, so listeners can rely on the
 * layout step and the logic step on both. onBackPressed hands the back press to BackHandlerHelper
 * with this fragment.
 */
package com.lanvimex.library.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvimex.library.core.utils.BackHandlerHelper;
import com.lanvimex.library.core.view.SystemBarTintManager;
import com.lanvimex.library.module.permission.PermissionFragment;

public abstract class BaseFragment extends PermissionFragment implements FragmentBackHandler {

    /**
     * The host Activity.
     */
    protected Context context;
    protected View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read from getActivity() rather than the context argument, so the field holds the host
        // Activity from attachment onward.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching here as well would add it twice.
        mContentView = inflater.inflate(getLayoutResouesId(), container, false);
        return mContentView;
    }

    /**
     * Runs after subclasses have bound their views in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitLayoutAfter(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    protected abstract int getLayoutResouesId();

    protected abstract void onInitLayoutAfter(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void onUserVisible();

    protected abstract void onBuildVersionGT_KITKAT(SystemBarTintManager.SystemBarConfig config);
}
