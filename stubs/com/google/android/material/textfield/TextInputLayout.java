// Stand-in for Material Components' TextInputLayout (an AAR that Maven Central does not serve): called members only.
package com.google.android.material.textfield;

import android.widget.EditText;

public class TextInputLayout {
    public EditText editText;
}
