/*
 * Three loading phases that view models push to observers. Each phase can carry an API tag, an
 * error, a loading type and a message, set through chained with... calls.
 */
package com.fsn.nds.app.objects.ViewModels;

import com.fsn.nds.app.objects.ApiError;

/**
 * Each constant is a single shared instance, so a value set through with... stays on it for every
 * later user until it is overwritten; reset clears only loadingType back to 0.
 */
public enum LoadingState {
  LOADING,
  LOADING_COMPLETE,
  LOADING_FAILED;

  private String apiTag;
  private ApiError error = null;
  private int loadingType = 0;
  private String message;

  public String getApiTag() {
    return this.apiTag;
  }

  public ApiError getError() {
    return this.error;
  }

  public int getLoadingType() {
    return this.loadingType;
  }

  public String getMessage() {
    return this.message;
  }

  public LoadingState reset() {
    this.loadingType = 0;
    return this;
  }

  public LoadingState withApiTag(String tag) {
    this.apiTag = tag;
    return this;
  }

  public LoadingState withError(ApiError error) {
    this.error = error;
    return this;
  }

  public LoadingState withLoadingType(int loadingType) {
    this.loadingType = loadingType;
    return this;
  }

  public LoadingState withMessage(String message) {
    this.message = message;
    return this;
  }
}
