/*
 * Holder tied to ImportAddressBottomSheetFragment. It contains one abstract and one final nested
 * class. All three classes have private constructors, so none can be created outside this class.
 */
package com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = ImportAddressBottomSheetFragment.class)
public final class ImportBottomSheetHiltModule {

  private ImportBottomSheetHiltModule() {
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class ActivityComponentBuilderEntryPoint {

    private ActivityComponentBuilderEntryPoint() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public static final class ActivityComponentBuilder {

    private ActivityComponentBuilder() {
    }
  }
}
