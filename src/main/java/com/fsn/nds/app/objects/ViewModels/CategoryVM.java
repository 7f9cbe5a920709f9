/*
 * Fetches the category tree as soon as it is created and reports progress through the inherited
 * loadingState. On success the tree is searched for a child named Brands, which is exposed through
 * getBrandCategoryV3. getCategory exposes a separate root LiveData, which a CategoryChangeObserver
 * observes for the life of the view model. resetBrandCategory sets brandCategory to null.
 */
package com.fsn.nds.app.objects.ViewModels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fsn.nds.app.objects.ApiError;
import com.fsn.nds.app.objects.Category;
import com.fsn.nds.infrastructure.api.callbacks.ApiCallback;

public class CategoryVM extends BaseViewModel {
  private static final String KEY_BRANDS = "Brands";
  private MutableLiveData<Category> root;

  private MutableLiveData<Category> brandCategory;

  private MutableLiveData<Category> brandCategoryV2;

  public CategoryVM(@NonNull Application application) {
    super(application);
    this.root = new MutableLiveData<>();
    this.brandCategory = new MutableLiveData<>();
    this.syncCategories();
    getCategory().observeForever(new CategoryChangeObserver(this, 2));
    this.brandCategoryV2 = new MutableLiveData<>();
  }

  /**
   * Searches only one level under the first child of the root. For a first child with children
   * Makeup and brands, the second is published because the match ignores case. A null tree, a
   * childless tree or no match leaves brandCategoryV2 unchanged.
   */
  private void setBrandsV2(Category category) {
    if (category == null || !category.hasChildCategories()) {
      return;
    }
    for (Category category1 : category.getChildren().get(0).getChildren()) {
      if (category1.getName().equalsIgnoreCase(KEY_BRANDS)) {
        this.brandCategoryV2.setValue(category1);
        return;
      }
    }
  }

  public void syncCategories() {
    this.loadingState.setValue(LoadingState.LOADING);
    // The request is added to compositeDisposable so that onCleared disposes it.
    this.compositeDisposable.add(this.api.fetchCategories(
        new ApiCallback<Category>() {
          @Override
          public void onError(ApiError error) {
            loadingState.setValue(LoadingState.LOADING_FAILED.withError(error));
          }

          @Override
          public void onSuccess(Category category) {
            loadingState.setValue(LoadingState.LOADING_COMPLETE);
            setBrandsV2(category);
          }
        }
    ));
  }

  public static void resetBrandCategory(CategoryVM categoryVM, Category category) {
    categoryVM.clearBrandCategory(category);
  }

  private void clearBrandCategory(Category category) {
    this.brandCategory.setValue(null);
  }

  public MutableLiveData<Category> getCategory() {
    return this.root;
  }

  public LiveData<Category> getBrandCategoryV3() {
    return this.brandCategoryV2;
  }
}
