// Stand-in for Material Components' DropdownMenuEndIconDelegate (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownPopupDirty;

    public void setEndIconChecked(boolean checked) {
    }
}
