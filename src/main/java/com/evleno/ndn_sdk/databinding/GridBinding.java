/*
 * ViewBinding implementation holding no views; getRoot returns null.
 */
package com.evleno.ndn_sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class GridBinding implements ViewBinding {

  @Override
  public View getRoot() {

    return null;
  }

}
