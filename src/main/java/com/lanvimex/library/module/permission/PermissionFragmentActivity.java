/*
 * Abstract FragmentActivity base with the same permission flow as the AppCompat activity base.
 * Here checkPermissionNew is public, builds one EasyPermission helper on first use, runs its
 * check, and calls the permissionTodo hook when permissions are granted. onActivityResult lets the
 * superclass run first and then hands every result to the helper once one exists.
 */
package com.lanvimex.library.module.permission;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.taobao.library.EasyPermission;
import com.taobao.library.PermissionResultCallback;

import java.util.List;

public abstract class PermissionFragmentActivity extends FragmentActivity {
    
    protected EasyPermission mEasyPermission;
    
    /**
     * 权限申请
     */
    public void checkPermissionNew(String... permissions){
        // Because the helper is cached, the permissions given on the first call are the ones
        // checked on every later call.
        if(mEasyPermission == null){
            mEasyPermission = new EasyPermission.Builder(this,
                    new PermissionResultCallback() {
                        @Override
                        public void onPermissionGranted(List<String> permission) {
                            permissionTodo();
                        }
            
                        @Override
                        public void onPermissionDenied(List<String> permission) {
                        }
                    }).permission(permissions).rationalMessage("为了您更好的体验，请授予该权限")
                    .deniedMessage("您没有授予该权限，功能将不能正常使用。你可以去设置页面重新授予权限")
                    .settingBtn(true).build();
        }
        mEasyPermission.check();
        
    }
    
    
    
    /**
     * 子类实现申请权限之后的操作
     */
    protected void permissionTodo(){}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mEasyPermission != null) {
            mEasyPermission.handleResult(requestCode, resultCode, data);
        }
    }
}
