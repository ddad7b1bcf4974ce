/*
 * Base activity that asks for runtime permissions through an EasyPermission helper and passes
 * activity results back to it. A subclass calls checkPermissionNew, which builds the helper with
 * fixed rationale and denial messages and a settings button, then runs its check. When permissions
 * are granted, the overridable permissionTodo hook runs, while a denial does nothing here.
 */
package com.lanvimex.library.module.permission;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.taobao.library.EasyPermission;
import com.taobao.library.PermissionResultCallback;

import java.util.List;

public class PermissionActivity extends AppCompatActivity {
    
    protected EasyPermission mEasyPermission;
    
    /**
     * 权限申请
     */
    protected void checkPermissionNew(String... permissions){
        // The helper is built only on the first call, so permissions passed to later calls are
        // ignored and the first list is checked again.
        if(mEasyPermission == null){
            mEasyPermission = new EasyPermission.Builder(this, new PermissionResultCallback() {
                @Override
                public void onPermissionGranted(List<String> permission) {
                    permissionTodo();
                }
    
                @Override
                public void onPermissionDenied(List<String> permission) {
                }
            }).permission(permissions).rationalMessage("为了您更好的体验，请授予该权限").deniedMessage("您没有授予该权限，功能将不能正常使用。你可以去设置页面重新授予权限").settingBtn(true).build();
        }
        mEasyPermission.check();
        
    }
    
    
    
    /**
     * 子类实现申请权限之后的操作
     */
    protected void permissionTodo(){}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before any check call there is no helper, so results go only to the superclass.
        if (mEasyPermission != null) {
            mEasyPermission.handleResult(requestCode, resultCode, data);
        }
    }
}
