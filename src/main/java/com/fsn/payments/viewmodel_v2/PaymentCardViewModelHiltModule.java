package com.fsn.payments.viewmodel_v2;

@dagger.hilt.codegen.a_2
public final class PaymentCardViewModelHiltModule {
  @dagger.h
  @dagger.hilt.e
  public static final class ModuleBuilder {
    private ModuleBuilder() {
    }
  }

  @dagger.h
  @dagger.hilt.e
  public abstract static class ViewModelBinding {
    private ViewModelBinding() {
    }
  }

  private PaymentCardViewModelHiltModule() {
  }
}
