/*
 * Fragment version of the permission base class. Each call to checkPermissionNew builds a new
 * EasyPermission helper from the host activity and this fragment, so every call checks exactly the
 * permissions passed to it. A grant runs the permissionTodo hook and a denial is ignored.
 */
package com.lanvimex.library.module.permission;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.taobao.library.EasyPermission;
import com.taobao.library.PermissionResultCallback;

import java.util.List;

public class PermissionFragment extends Fragment {
    protected EasyPermission mEasyPermission;
    
    
    /**
     * 权限申请
     */
    protected void checkPermissionNew(String... permissions){
        mEasyPermission = new EasyPermission.Builder(getActivity(),this, new PermissionResultCallback() {
            @Override
            public void onPermissionGranted(List<String> permission) {
                permissionTodo();
            }
        
            @Override
            public void onPermissionDenied(List<String> permission) {
            }
        }).permission(permissions).rationalMessage("为了您更好的体验，请授予该权限").deniedMessage("您没有授予该权限，功能将不能正常使用。你可以去设置页面重新授予权限").settingBtn(true).build();
        mEasyPermission.check();
        
    }
    
    /**
     * 子类实现申请权限之后的操作
     */
    protected void permissionTodo(){}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper sees the result before the superclass does, which is the reverse of the two
        // activity bases.
        if (mEasyPermission != null) {
            mEasyPermission.handleResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
