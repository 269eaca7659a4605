/*
 * Shows a modal AlertDialog that explains the storage, phone-state and location permissions and
 * offers 允许 and 取消. The builder sets it not cancellable, so back presses and outside taps do not
 * close it. Each button forwards to one method of the registered listener: 允许 calls
 * onCertainButtonClick and 取消 calls onQuXiaoButtonClick. The dialog closes either way.
 */
package permissiondialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Explains why the game needs storage, phone state and location permissions, with the buttons
 * 允许 and 取消. It cannot be dismissed without pressing one of them.
 */
public class PermissionDialog {
    private final Context context;
    /**
     * Optional. The button handlers read this field when clicked, so a listener set after show()
     * is still called. With none set, both buttons only close the dialog.
     */
    private OnCertainButtonClickListener listener;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    public void setOnCertainButtonClickListener(OnCertainButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds and shows a new dialog on each call, so two calls stack two dialogs. The context must
     * be able to host a window, such as an Activity.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("为了正常进行游戏，需要您允许以下权限：\n\n"
                        + "• 存储：保存游戏数据和设置\n"
                        + "• 电话状态：获取设备信息，用于用户登录\n"
                        + "• 位置：获取大致位置信息\n")
                .setCancelable(false)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check makes pressing a button without a listener a harmless
                        // close.
                        if (listener != null) {
                            listener.onCertainButtonClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onQuXiaoButtonClick();
                        }
                    }
                })
                .show();
    }

    public interface OnCertainButtonClickListener {
        /** 允许 was pressed. */
        void onCertainButtonClick();

        /** 取消 was pressed. */
        void onQuXiaoButtonClick();
    }
}
