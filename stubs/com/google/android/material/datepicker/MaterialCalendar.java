// Stand-in for Material Components' MaterialCalendar (an AAR that Maven Central does not serve):
// called members only.
package com.google.android.material.datepicker;

import androidx.recyclerview.widget.RecyclerView;

public class MaterialCalendar<S> {
    public RecyclerView recyclerView;
}
