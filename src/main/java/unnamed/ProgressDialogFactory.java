/*
 * Builds a progress dialog that cannot be cancelled by the user; it is returned without being
 * shown here, so the caller shows and dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.talratra.guang.pack.view.ProgressDialog;

/**
 * 创建加载Dialog
 */
public class ProgressDialogFactory {


    public static AlertDialog createDialog(Context context) {
        long timeFunction = System.currentTimeMillis();
        AlertDialog aRet = new ProgressDialog(context);
        // With cancelable off, the back key cannot close it; only code can dismiss it.
        aRet.setCancelable(false);
        long timeFunctionEnd = System.currentTimeMillis() - timeFunction;
        if (timeFunctionEnd > 1712717569587L) {
            System.out.println(timeFunctionEnd + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return aRet;
    }

}
