/*
 * Reacts to LiveData updates for an NdnPageFragment, with one instance per stream chosen by kind.
 * Kind 0 may show a campaign web popup, capped per campaign by a counter in SharedPreferences.
 * Kind 1 sets the page background from theme settings. Kind 2 takes the widget fetch and either
 * renders it directly or, when a base URL is configured, builds an inventory service and requests
 * personalization, which a new kind-3 instance observes. That instance merges personalized rows
 * into EMPTY placeholders off the main thread and passes the result to ListResultHandler, or falls
 * back to the unpersonalized list on error.
 */
package com.evleno.ndn_sdk.view;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fsn.nds.app.modules.plp.fragments.CallbackDispatcher;
import com.evleno.ndn_sdk.NdnResources;
import com.evleno.ndn_sdk.config.AppConfig2;
import com.evleno.ndn_sdk.config.ErrorType2;
import com.evleno.ndn_sdk.config.MergeMode;
import com.evleno.ndn_sdk.config.StoreType;
import com.evleno.ndn_sdk.imageloader.GlideImageLoader;
import com.evleno.ndn_sdk.imageloader.ImageUrls;
import com.evleno.ndn_sdk.repository.Repository;
import com.evleno.ndn_sdk.server_connection.FetchResult;
import com.evleno.ndn_sdk.server_connection.InventoryService;
import com.evleno.ndn_sdk.server_connection.MapFetchResult;
import com.evleno.ndn_sdk.server_response.InventoryItem;
import com.evleno.ndn_sdk.server_response.Widget;
import com.evleno.ndn_sdk.server_response.WidgetConfig;
import com.evleno.ndn_sdk.server_response.WidgetModel;
import com.evleno.ndn_sdk.server_response.WidgetType;
import com.evleno.ndn_sdk.utility.LoadState;
import com.evleno.ndn_sdk.utility.NdnUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class PageUpdateObserver implements Observer {
	// Selects which observed stream this instance handles:
	// 0 = entry popup config, 1 = page background, 2 = page widgets, otherwise personalization result.
	public final int kind;
	public final NdnPageFragment fragment;

	@Override
	public final void onChanged(Object obj) {
		int kind = this.kind;
		NdnPageFragment fragment = this.fragment;
		switch (kind) {
			case 0: {
				// The popup section is read from the entryConfigSection key. A missing item,
				// widget or parameters object, an empty link type, or the value none ends the
				// update with no action.
				Map map = (Map) obj;
				int unusedFlag = NdnPageFragment.UNUSED_FLAG;
				fragment.getClass();
				InventoryItem inventoryItem = (InventoryItem) map.get("entryConfigSection");
				if (inventoryItem != null) {
					Widget widgetData = inventoryItem.getWidgetData();
					if (widgetData != null) {
						WidgetConfig parameters = widgetData.getParameters();
						if (parameters != null) {
							String appLinkType = parameters.getAppLinkType();
							if (!TextUtils.isEmpty(appLinkType) && !"none".equalsIgnoreCase(appLinkType)) {
								String appLinkData = parameters.getAppLinkData();
								String campaignId = parameters.getCampaignId();
								// A missing or unparsable show count becomes 0, which means no
								// cap. E.g. "3" shows the popup on the first three updates for
								// that campaign id, while "" or "abc" shows it on every update.
								int maxShowCount = 0;
								if (!TextUtils.isEmpty(parameters.getPopupShowCount())) {
									try {
										String popupShowCount = parameters.getPopupShowCount();
										Objects.requireNonNull(popupShowCount);
										maxShowCount = Integer.parseInt(popupShowCount);
									} catch (Exception unused) {
										maxShowCount = 0;
									}
								}
								// Only the popup link type is acted on, and only while the
								// fragment is attached, because both the popup and the preferences
								// lookup take the activity.
								if ("popup".equalsIgnoreCase(appLinkType) && fragment.getActivity() != null && fragment.isAdded()) {
									if (maxShowCount == 0) {
										fragment.showWebPopup(fragment.getActivity(), appLinkData);
										return;
									}
									fragment.preferences = NdnUtils.getPrefs(fragment.getActivity());
									SharedPreferences sharedPreferences = fragment.preferences;
									if (sharedPreferences != null) {
										// The counter is keyed by campaign id and incremented
										// before the popup is shown. Once it reaches the cap, e.g.
										// a stored 3 with a cap of 3, nothing is shown. apply
										// writes to disk asynchronously.
										int shownCount = sharedPreferences.getInt(campaignId, 0);
										if (shownCount < maxShowCount) {
											SharedPreferences.Editor edit = fragment.preferences.edit();
											edit.putInt(campaignId, shownCount + 1);
											edit.apply();
											fragment.showWebPopup(fragment.getActivity(), appLinkData);
											return;
										}
										return;
									}
									return;
								}
							}
						}
					}
				}
				return;
			}
			case 1: {
				Map themeConfig = (Map) obj;
				int unusedFlag = NdnPageFragment.UNUSED_FLAG;
				fragment.getClass();
				// Stored first, because every render path later compares layoutType to set the
				// adapter's style flag.
				fragment.layoutType = (String) themeConfig.get("page_ui_theme");
				// hpBkgType selects the background style. A type matching none of the branches
				// below falls through to the image URL check, and without a URL the background is
				// left unchanged.
				if (!"none".equalsIgnoreCase((String) themeConfig.get("hpBkgType"))) {
					if ("color".equalsIgnoreCase((String) themeConfig.get("hpBkgType"))) {
						String bgColor = (String) themeConfig.get("hpBkgColor");
						// A blank colour is skipped, and a parse failure is swallowed, so the
						// existing background stays.
						if (!(bgColor == null || "".equalsIgnoreCase(bgColor.trim()))) {
							try {
								fragment.parentLayout.setBackgroundColor(Color.parseColor(NdnUtils.ensureHashPrefix(bgColor.trim())));
								return;
							} catch (Exception unused2) {
								return;
							}
						}
						return;
					} else if ("color_gradient".equalsIgnoreCase((String) themeConfig.get("hpBkgType"))) {
						Resources resources = fragment.getResources();
						int transparent = NdnResources.ColorRes2.ndn_transparent;
						// Both ends default to transparent, so a missing or invalid colour on one
						// side fades into transparency instead of failing.
						int startColor = resources.getColor(transparent);
						int endColor = fragment.getResources().getColor(transparent);
						String startColorValue = (String) themeConfig.get("hpBkgColor");
						if (startColorValue != null && !"".equalsIgnoreCase(startColorValue.trim())) {
							try {
								startColor = Color.parseColor(NdnUtils.ensureHashPrefix(startColorValue.trim()));
							} catch (Exception unused3) {
							}
						}
						String endColorValue = (String) themeConfig.get("hpBkgColorEnd");
						if (endColorValue != null && !"".equalsIgnoreCase(endColorValue.trim())) {
							try {
								endColor = Color.parseColor(NdnUtils.ensureHashPrefix(endColorValue.trim()));
							} catch (Exception unused4) {
							}
						}
						// Degrees map to gradient directions in 45-degree steps: e.g. 90 gives
						// RIGHT_LEFT and 270 gives LEFT_RIGHT. Any value other than the seven
						// checked, including 0, keeps TOP_BOTTOM.
						int degree = NdnUtils.parseIntSafe((String) themeConfig.get("hpBkgColorDegree"));
						Orientation orientation = Orientation.TOP_BOTTOM;
						if (degree != 45) {
							if (degree != 90) {
								if (degree != 135) {
									if (degree != 180) {
										if (degree != 225) {
											if (degree != 270) {
												if (degree == 315) {
													orientation = Orientation.TL_BR;
												}
											} else {
												orientation = Orientation.LEFT_RIGHT;
											}
										} else {
											orientation = Orientation.BL_TR;
										}
									} else {
										orientation = Orientation.BOTTOM_TOP;
									}
								} else {
									orientation = Orientation.BR_TL;
								}
							} else {
								orientation = Orientation.RIGHT_LEFT;
							}
						} else {
							orientation = Orientation.TR_BL;
						}
						int[] colors = new int[]{startColor, endColor};
						GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
						fragment.parentLayout.setBackground(gradientDrawable);
						return;
					} else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "pattern1".equalsIgnoreCase((String) themeConfig.get("hpBkgType"))) {
						BitmapDrawable bitmapDrawable = (BitmapDrawable) ContextCompat.getDrawable(fragment.getActivity(), NdnResources.DrawableRes2.ndn_beauty_home_bg);
						if (bitmapDrawable != null) {
							bitmapDrawable.setTileModeX(TileMode.REPEAT);
							bitmapDrawable.setTileModeY(TileMode.REPEAT);
							fragment.parentLayout.setBackground(bitmapDrawable);
							return;
						}
						return;
					} else if (AppConfig2.storeType.equals(StoreType.NYKAA.getStoreType()) && "pattern2".equalsIgnoreCase((String) themeConfig.get("hpBkgType"))) {
						BitmapDrawable bitmapDrawable2 = (BitmapDrawable) ContextCompat.getDrawable(fragment.getActivity(), NdnResources.DrawableRes2.ndn_beauty_home_pattern_two);
						if (bitmapDrawable2 != null) {
							bitmapDrawable2.setTileModeX(TileMode.REPEAT);
							bitmapDrawable2.setTileModeY(TileMode.REPEAT);
							fragment.parentLayout.setBackground(bitmapDrawable2);
							return;
						}
						return;
					} else if (!TextUtils.isEmpty((CharSequence) themeConfig.get("hpBkgImageUrl"))) {
						// The image width is a percentage of the screen width, defaulting to 100,
						// and the height is width divided by the aspect ratio. E.g. a 1080 px
						// screen at 50 percent with ratio 2.0 gives 540 by 270. A zero or negative
						// ratio gives a square.
						int widthPercent = NdnUtils.parseIntSafe((String) themeConfig.get("imageHorizontalPercentage"));
						if (widthPercent <= 0) {
							widthPercent = 100;
						}
						int width = (Resources.getSystem().getDisplayMetrics().widthPixels * widthPercent) / 100;
						float heightRatio = 1.0f;
						if (NdnUtils.parseFloatSafe((String) themeConfig.get("image_aspect_ratio")) != 0.0f) {
							float aspectRatio = NdnUtils.parseFloatSafe((String) themeConfig.get("image_aspect_ratio"));
							if (!(aspectRatio > 0.0f)) {
								aspectRatio = 1.0f;
							}
							heightRatio = 1.0f / aspectRatio;
						}
						double d = (double) width;
						double d2 = heightRatio;
						GlideImageLoader imageLoader = (GlideImageLoader) ImageUrls.getImageLoader();
						int height = (int) (d * d2);
						String verticalRepeat = "false";
						if (!TextUtils.isEmpty((CharSequence) themeConfig.get("imageVerticalRepeat"))) {
							verticalRepeat = (String) themeConfig.get("imageVerticalRepeat");
						}
						// Glide loads the image at the computed size into an ImageTileTarget,
						// which receives the width percentage and the vertical-repeat flag; the
						// flag defaults to the string false.
						Glide.with(fragment).load((String) themeConfig.get("hpBkgImageUrl")).apply(new RequestOptions().override(width, height)).into(new ImageTileTarget(widthPercent, fragment, verticalRepeat, 1));
						return;
					} else {
						return;
					}
				}
				return;
			}
			case 2: {
				FetchResult fetchResult = (FetchResult) obj;
				int unusedFlag = NdnPageFragment.UNUSED_FLAG;
				fragment.getClass();
				InventoryService inventoryService;
				try {
					// LOADING only shows the progress dialog. ERROR reports a Failure. SUCCESS
					// replaces the widget list and then either renders it or goes on to
					// personalization.
					switch (fetchResult.state) {
						case LOADING:
							fragment.progressDialog.show();
							return;
						case SUCCESS:
							// The list is cleared and refilled in place, so widgetItems stays the
							// same object that the later merge reads and rewrites.
							if (fragment.widgetItems.size() > 0) {
								fragment.widgetItems.clear();
							}
							fragment.widgetItems.addAll(fetchResult.items);
							if (fragment.widgetItems.size() == 0) {
								Throwable exception = new Exception("Empty Result.");
								fragment.onConfigError(ErrorType2.Failure, exception);
								return;
							} else if (fragment.widgetConfig == null || fragment.widgetConfig.baseUrl == null || "".equalsIgnoreCase(fragment.widgetConfig.baseUrl.trim())) {
								Iterator it = fragment.widgetItems.iterator();
								while (it.hasNext()) {
									WidgetModel widgetModel = (WidgetModel) it.next();
									if (widgetModel != null && widgetModel.widgetType == WidgetType.EMPTY) {
										it.remove();
									}
								}
								if (fragment.widgetItems.size() == 0) {
									Exception exception = new Exception("Empty Result.");
									fragment.onConfigError(ErrorType2.Failure, exception);
									return;
								}
								fragment.progressDialog.dismiss();
								fragment.refreshItemDecoration();
								fragment.adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(fragment.layoutType);
								fragment.adapter.setWidgets(fragment.widgetItems);
								fragment.adapter.setInventories(fragment.viewModel.repository.inventoriesById);
								fragment.recyclerView.setLayoutManager(fragment.createGridLayoutManager(0, fragment.widgetItems));
								fragment.adapter.notifyDataSetChanged();
								return;
							} else {
								if (MergeMode.Segregate.equals(null)) {
									// Renders a copy without EMPTY placeholders while widgetItems
									// keeps them, because the personalization merge needs each
									// placeholder's position.
									ArrayList arrayList = (ArrayList) fragment.widgetItems.clone();
									Iterator it = arrayList.iterator();
									while (it.hasNext()) {
										WidgetModel widgetModel = (WidgetModel) it.next();
										if (widgetModel != null && widgetModel.widgetType == WidgetType.EMPTY) {
											it.remove();
										}
									}
									fragment.progressDialog.dismiss();
									if (arrayList.size() > 0) {
										fragment.refreshItemDecoration();
										fragment.adapter.setWidgets(arrayList);
										fragment.recyclerView.setLayoutManager(fragment.createGridLayoutManager(0, arrayList));
										fragment.adapter.setInventories(fragment.viewModel.repository.inventoriesById);
										fragment.adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(fragment.layoutType);
										fragment.adapter.notifyDataSetChanged();
									}
								}
								// A new inventory service is built on each successful fetch
								// against the configured base URL, using the fragment's Gson and
								// OkHttp client. The scalars converter is registered before Gson,
								// so plain string and primitive bodies are handled before Gson is
								// tried.
								inventoryService = new Retrofit.Builder().baseUrl(fragment.widgetConfig.baseUrl).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create(fragment.gson)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).client(fragment.okHttpClient).build().create(InventoryService.class);
								// Leaves the switch to reach the personalization request below;
								// every other case returns.
								break;
							}
						case ERROR:
							fragment.onConfigError(ErrorType2.Failure, fetchResult.error);
							return;
						default:
							return;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				try {
					// The fragment's own payload takes precedence over the one from the page config.
					JSONObject jsonPayload = fragment.jsonPayload;
					if (fragment.viewModel != null && jsonPayload != null && jsonPayload.length() != 0) {
						fragment.viewModel.repository.context = jsonPayload;
					} else if (fragment.viewModel != null) {
						// Otherwise the config's extraJson becomes the context, but only if it is
						// non-empty. With neither source available, the repository keeps whatever
						// context it already held.
						JSONObject context = fragment.widgetConfig.extraJson;
						if (context != null && context.length() != 0) {
							Repository repository = fragment.viewModel.repository;
							if (fragment.widgetConfig.extraJson != null) {
								repository.context = fragment.widgetConfig.extraJson;
							}
						}
					}
					// Observed with the view lifecycle owner, so the kind-3 observer stops
					// receiving once the fragment's view is destroyed.
					fragment.viewModel.repository.postPersonalization(fragment.widgetConfig, inventoryService, 1).observe(fragment.getViewLifecycleOwner(), new PageUpdateObserver(fragment, 3));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
			default: {
				MapFetchResult mapFetchResult = (MapFetchResult) obj;
				int unusedFlag = NdnPageFragment.UNUSED_FLAG;
				fragment.getClass();
				int size;
				try {
					LoadState loadState = mapFetchResult.state;
					// On success the merge runs on an io thread via Single.fromCallable.
					// ListResultHandler receives the result on the main thread, and
					// CallbackDispatcher receives any error.
					if (loadState == LoadState.SUCCESS) {
						io.reactivex.Single.fromCallable(() -> {
							// Each placeholder takes the personalized rows of its position; a
							// placeholder with none is dropped.
							ArrayList merged = new ArrayList();
							for (Object item : fragment.widgetItems) {
								WidgetModel model = (WidgetModel) item;
								if (model != null && model.widgetType == WidgetType.EMPTY) {
									// Rows are looked up by the placeholder's position. E.g. items
									// [A, EMPTY at position 2, B] with map {2: [P, Q]} become [A,
									// P, Q, B].
									java.util.List rows = mapFetchResult.map != null ? (java.util.List) mapFetchResult.map.get(model.position) : null;
									if (rows != null) {
										merged.addAll(rows);
									}
								} else {
									merged.add(model);
								}
							}
							// Refilled in place, so the emitted list is widgetItems itself, the
							// same list that ListResultHandler then checks and renders.
							fragment.widgetItems.clear();
							fragment.widgetItems.addAll(merged);
							return fragment.widgetItems;
						}).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListResultHandler(fragment), new CallbackDispatcher(24, fragment, mapFetchResult));
						return;
					}
					// LOADING and any other state are ignored; only ERROR continues.
					if (loadState != LoadState.ERROR) {
						return;
					}
					if (!MergeMode.Segregate.equals(null)) {
						Iterator it = fragment.widgetItems.iterator();
						while (it.hasNext()) {
							WidgetModel widgetModel = (WidgetModel) it.next();
							if (widgetModel != null && widgetModel.widgetType == WidgetType.EMPTY) {
								it.remove();
							}
						}
					}
					// Counts what remains after placeholder removal, which decides between a
					// partial and a full failure below.
					size = fragment.widgetItems.size();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				Throwable error = mapFetchResult.error;
				try {
					// If widgets remain, a PersonalizeFailure is reported and the block below
					// renders the unpersonalized list. If none remain, the whole page reports a
					// Failure.
					if (size > 0) {
						fragment.onConfigError(ErrorType2.PersonalizeFailure, error);
						if (!MergeMode.Segregate.equals(null)) {
							fragment.progressDialog.dismiss();
							fragment.refreshItemDecoration();
							fragment.adapter.setInventories(fragment.viewModel.repository.inventoriesById);
							fragment.adapter.nykaaV2 = "nykaav2".equalsIgnoreCase(fragment.layoutType);
							fragment.adapter.setWidgets(fragment.widgetItems);
							fragment.recyclerView.setLayoutManager(fragment.createGridLayoutManager(0, fragment.widgetItems));
							fragment.adapter.notifyDataSetChanged();
						}
						return;
					}
					fragment.onConfigError(ErrorType2.Failure, error);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
	}

	/**
	 * kind selects the branch in onChanged. Any value other than 0, 1 or 2 takes the
	 * personalization-result branch, which casts its input to MapFetchResult.
	 */
	public PageUpdateObserver(NdnPageFragment ndnPageFragment, int kind) {
		this.kind = kind;
		this.fragment = ndnPageFragment;
	}
}
