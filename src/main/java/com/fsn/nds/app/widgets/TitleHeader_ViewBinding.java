/*
 * Used by ButterKnife.bind to fill TitleHeader's eight view fields from an inflated tree, and to
 * clear them again. The constructor looks up each id with Utils.findRequiredView, which fails when
 * an id is missing. Utils.castView checks the type of the typed fields. unbind nulls every field
 * and works once: a second call throws IllegalStateException because target is already null.
 */
package com.fsn.nds.app.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fsn.nds.R;

public class TitleHeader_ViewBinding implements Unbinder {
  public TitleHeader target;

  @UiThread
  public TitleHeader_ViewBinding(TitleHeader target, View source) {
    this.target = target;

    // Plain View fields need no cast. The string names the field in the error raised when the id
    // is absent.
    target.layoutStyledTitle = Utils.findRequiredView(source, R.id.layout_styled_title, "field 'layoutStyledTitle'");
    target.layoutTitle = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle'"), R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnTitleAction = Utils.castView(Utils.findRequiredView(source, R.id.btn_title_action, "field 'btnTitleAction'"), R.id.btn_title_action, "field 'btnTitleAction'", Button.class);
    target.layOutUnStyledTitle = Utils.findRequiredView(source, R.id.layout_un_styled_title, "field 'layOutUnStyledTitle'");
    target.txtTitleUnStyled = Utils.castView(Utils.findRequiredView(source, R.id.txt_title_un_styled, "field 'txtTitleUnStyled'"), R.id.txt_title_un_styled, "field 'txtTitleUnStyled'", TextView.class);
    target.btnTitleActionUnStyled = Utils.castView(Utils.findRequiredView(source, R.id.btn_title_action_un_styled, "field 'btnTitleActionUnStyled'"), R.id.btn_title_action_un_styled, "field 'btnTitleActionUnStyled'", Button.class);
    target.ivActionViewAll = Utils.castView(Utils.findRequiredView(source, R.id.iv_action_view_all, "field 'ivActionViewAll'"), R.id.iv_action_view_all, "field 'ivActionViewAll'", ImageView.class);
  }

  @Override
  public void unbind() {
    TitleHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call hits the check above.
    this.target = null;

    target.layoutStyledTitle = null;
    target.layoutTitle = null;
    target.txtTitle = null;
    target.btnTitleAction = null;
    target.layOutUnStyledTitle = null;
    target.txtTitleUnStyled = null;
    target.btnTitleActionUnStyled = null;
    target.ivActionViewAll = null;
  }
}
