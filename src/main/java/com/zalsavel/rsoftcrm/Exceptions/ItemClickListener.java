package com.zalsavel.rsoftcrm.Exceptions;

import android.view.View;

/**
 * Interface for handling clicks on list items.
 */
public interface ItemClickListener {
    /**
     * position is the index of the tapped item in its list.
     */
    void onClick(View view, int position);

}
