/*
 * Handles clicks from the saved-post sheet by action id, and every branch ends by dismissing the
 * sheet. Ids 1 and 2 first pass the sheet's post to postListViewModel with an
 * ExploreResponseHandler, then report it opened through sheetViewModel.
 */
package com.evleno.explore.view.fragment;

import android.view.View;

import com.fsn.nds.app.modules.pdp.ExploreResponseHandler;

public final class SavedPostClickListener implements View.OnClickListener {

    public final SavedPostBottomSheet sheet;
    public final int action;

    public SavedPostClickListener(final SavedPostBottomSheet bottomSheet, final int id) {
        action = id;
        sheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                sheet.dismiss();
                break;

            case 1:
            case 2:
                sheet.postListViewModel
                        .onProductClicked(sheet.post, new ExploreResponseHandler(sheet, 1));
                // Both calls read the sheet's post and view models, which onCreate fills in.
                // Dismissing comes only after them.
                sheet.sheetViewModel.onPostOpened(sheet.post);
                sheet.dismiss();
                break;

            case 3:
            case 4:
                sheet.dismiss();
                break;

            default:
                sheet.dismiss();
        }
    }
}
