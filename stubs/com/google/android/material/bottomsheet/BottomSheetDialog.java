// Stand-in for Material Components' BottomSheetDialog (an AAR that Maven Central does not serve): called
// members only. Its content goes in a sheet, the view design_bottom_sheet, which its BottomSheetBehavior
// moves.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.R;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context) {
        super(context);
        FrameLayout sheet = new FrameLayout(context);
        sheet.setId(R.id.design_bottom_sheet);
        sheet.setTag(new BottomSheetBehavior<FrameLayout>());
        setContentView(sheet);
    }
}
