/*
 * Builds AlertDialog builders for text input, single choice and confirmation prompts, and manages
 * one app-wide spinner ProgressDialog. The builder methods run on a lazily created singleton and
 * keep the last builder in a shared field, so setTitle, setIcon and show act on the most recently
 * created builder and need one to exist first. The progress dialog and its Activity live in static
 * fields: buildProgressDialog creates or reuses the dialog and updates its message, and
 * closeProgressDialog or cancelProgressDialog dismiss it and clear both fields so the next build
 * starts fresh.
 */
package com.lanvimex.gfishing.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lanvimex.gfishing.R;
import com.lanvimex.gfishing.bean.SingleChoiceBean;

import java.lang.ref.WeakReference;

public class DialogUtil {
    /**
     * Held weakly so the static field does not keep a finished Activity in memory.
     */
    private static WeakReference<Activity> mWeakReference;
    private static ProgressDialog progressDialog;
    /**
     * Overwritten by every builder method; the singleton means all callers share it.
     */
    private AlertDialog.Builder dialog;

    private DialogUtil() {
    }

    public static DialogUtil getInstace() {
        return InnerDialogUtil.dialogUtil;
    }

    /**
     * Holder class: the instance is created when getInstace first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class InnerDialogUtil {
        public static DialogUtil dialogUtil = new DialogUtil();
    }

    public AlertDialog.Builder inputDialog(Context context, String str, final CallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_edit_text, null);
        final EditText editText = view.findViewById(R.id.cs_et);
        editText.setText(str);
        // Places the cursor after the prefilled text.
        editText.setSelection(editText.getText().length());
        dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setView(view);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callBack != null) {
                    // Passes the text as it is when the positive button is tapped.
                    callBack.succ(editText.getText().toString());
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callBack != null) {
                    callBack.quit();
                }
            }
        });
        return dialog;
    }

    public AlertDialog.Builder singleChoice(Context context, CharSequence[] items, int item, final CallBack callBack) {
        dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setSingleChoiceItems(items, item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callBack != null) {
                    // The index i picks the label from the same items array shown in the list.
                    callBack.succ(items[i].toString());
                }
                // Dismisses on selection so a single tap both chooses and closes.
                dialogInterface.dismiss();
            }
        });
        return dialog;
    }

    public AlertDialog.Builder singleChoice(Context context, SingleChoiceBean bean, int item, final CallBack2 callBack) {
        dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setSingleChoiceItems(bean.getItems(), item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callBack != null) {
                    // Relies on bean.getItems() labels lining up index for index with bean.list.
                    callBack.succ(bean.list.get(i), i);
                }
                dialogInterface.dismiss();
            }
        });
        return dialog;
    }

    public AlertDialog.Builder promptDialog(Context context, String str, final CallBack callBack) {
        dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        dialog.setMessage(str);
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callBack != null) {
                    // The prompt has no input, so an empty string is passed on confirm.
                    callBack.succ("");
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (callBack != null) {
                    callBack.quit();
                }
            }
        });
        return dialog;
    }

    public AlertDialog.Builder setTitle(String title) {
        // Needs a builder method called first; otherwise dialog is still null.
        dialog.setTitle(title);
        return dialog;
    }

    public AlertDialog.Builder setIcon(int drawable) {
        dialog.setIcon(drawable);
        return dialog;
    }

    /**
     * The info argument is not used; the latest builder is shown.
     */
    public void show(String info) {
        dialog.show();
    }

    public interface CallBack {
        void succ(String str);

        void quit();
    }

    public interface CallBack2 {
        void succ(SingleChoiceBean.Item item, int p);

        void quit();
    }

    /**
     * 判断 WeakReference 中的 Activity 是否存在且未结束
     *
     * @return true:存在  false:不存在
     */
    private static boolean isExist_Living(WeakReference<Activity> weakReference) {
        boolean result = false;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断指定 ProgressDailog 是否存在并在展示，用于外部调用
     *
     * @return true :存在  false： 不存在
     */
    public static boolean isShowing() {
        return progressDialog != null && isShowing(progressDialog);
    }

    /**
     * 判断指定 ProgressDailog 是否存在并在展示，用于内部调用
     *
     * @return true :存在  false： 不存在
     */
    private static boolean isShowing(ProgressDialog progressDialog) {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * 关闭全局 ProgressDailog
     */
    public static void closeProgressDialog(boolean close) {
        // Nothing is cleared unless the dialog is showing and close is true, so a hidden dialog
        // stays cached for reuse.
        if (isShowing(progressDialog) && close) {
            progressDialog.dismiss();
            progressDialog = null;
            // mWeakReference is always assigned before progressDialog is built, so it is non-null
            // whenever the dialog exists.
            mWeakReference.clear();
            mWeakReference = null;
        }
    }


    private static boolean isLiving(Activity activity) {
        boolean result = true;
        if (activity == null) {
            result = false;
        } else if (activity.isFinishing()) {
            result = false;
        }
        return result;
    }

    /**
     * 该方法用来创建并且展示 progreesDialog
     * *如果progreessDia已经存在，并且没有关闭，会把progressDialog里的文字内容刷新
     *
     * @param activity
     * @param msg
     */
    public static void buildProgressDialog(Activity activity, String msg) {
        buildProgressDialog(activity, msg, null);
    }

    /**
     * 该方法用来创建并且展示 progreesDialog
     * *如果progreesDia已经存在，并且没有关闭，会把progressDialog里的文字内容刷新
     *
     * @param activity
     * @param msg
     */
    public static void buildProgressDialog(Activity activity, String msg, DialogInterface.OnKeyListener onKeyListener) {
        // A null or finishing Activity makes the call do nothing.
        if (isLiving(activity)) {
            // Only the first Activity is kept; later calls from other Activities reuse the dialog
            // built for the first until it is closed or that Activity is gone.
            if (!isExist_Living(mWeakReference)) {
                mWeakReference = new WeakReference<>(activity);
                // The cached dialog belonged to an Activity that is gone, so it is dropped and
                // rebuilt below.
                progressDialog = null;
            }
            Activity innerActity = mWeakReference.get();
            if (progressDialog == null) {
                // An Activity embedded in a parent has no window of its own for a dialog, so the
                // parent is used.
                if (innerActity.getParent() != null) {
                    progressDialog = new ProgressDialog(innerActity.getParent());
                } else {
                    progressDialog = new ProgressDialog(innerActity);
                }
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The key listener is set only when the dialog is created; on reuse a new listener
                // is ignored.
                if (onKeyListener != null) {
                    progressDialog.setOnKeyListener(onKeyListener);
                }
            }
            if (!progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog.setMessage(msg);
                // Not cancelable, so back and outside taps do not close it; only the key listener
                // or the close methods can.
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else {
                // Already visible, so only the text is refreshed.
                progressDialog.setMessage(msg);
            }
        }
    }

    /**
     * 关闭全局 ProgressDailog
     */
    public static void cancelProgressDialog() {
        // Unlike closeProgressDialog, this also requires the owning Activity to be alive;
        // otherwise the fields stay and the next build replaces them.
        if (progressDialog != null && isExist_Living(mWeakReference)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
                mWeakReference.clear();
                mWeakReference = null;
            }
        }
    }

}
