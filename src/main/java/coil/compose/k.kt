package coil.compose

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProviders
import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.decode.ExifData
import coil.decode.ExifInterfaceInputStream
import coil.decode.FrameDelayRewritingSource
import coil.decode.GifDecoder
import coil.decode.ResourceMetadata
import coil.decode.SvgDecoder
import coil.drawable.MovieDrawable
import coil.size.Scale
import coil.size.isOriginal
import coil.transform.PixelOpacity
import com.bumptech.glide.load.resource.bitmap.w0
import com.caverock.androidsvg.a0
import com.caverock.androidsvg.j3
import com.caverock.androidsvg.w2
import com.clevertap.android.sdk.b1
import com.fsn.imagesearch.views.ImageSearchEducationModalFragment
import com.fsn.nds.app.explore.views.ExploreTransparentActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.addresslist.ImportAddressListActivity
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressBottomSheetFragment
import com.fsn.nds.app.modules.address.importaddress.presentation.importbottomsheet.ImportAddressStateListener
import com.fsn.nds.app.modules.address.importaddress.presentation.importsuccess.SuccessBottomSheetFragment
import com.fsn.nds.app.modules.address.v3.view.fragment.ImportSheetSetupFunction
import com.fsn.nds.app.modules.address.v3.view.fragment.AddAddressV2Fragment
import com.fsn.nds.app.modules.authentication.v2.view.dialogs.revampcontainer.RevampContainerController
import com.fsn.nds.app.modules.authentication.v2.viewmodel.provider.AuthViewModel
import com.fsn.nds.app.modules.cart.fragments.CartChangeQtyBottomSheet
import com.fsn.nds.app.modules.cart.v3.free_sample.presentation.CartFreeSampleActivity
import com.fsn.nds.app.modules.cart.v3.view.adapter.viewholders.CartItemViewHolder
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartBottomSheet
import com.fsn.nds.app.modules.cart.v3.view.fragment.CartFragment
import com.fsn.nds.app.modules.cart.v3.view.widget.quickview.QuickViewItemViewHolder
import com.fsn.nds.app.modules.dynamicoffers.presentation.DynamicOffersBottomSheet
import com.fsn.nds.app.modules.giftcard.fragments.GcRecipientFragment
import com.fsn.nds.app.modules.home.fragments.HomeTabFragment
import com.fsn.nds.app.modules.orders.v3.presentation.OrderBottomSheet
import com.fsn.nds.app.modules.pdp.brandbook.BrandBookItemType
import com.fsn.nds.app.modules.pdp.dialogs.v2.PdpDialogFragment
import com.fsn.nds.app.objects.ViewModels.ProductViewModel
import com.fsn.nds.app.paymentsdk.PaymentSdkApiClient
import com.fsn.nds.app.splash.SplashScreenActivityV2
import com.fsn.nds.app.ui.commonviews.MobileNumberField
import com.fsn.nds.app.widgets.FallbackView
import com.fsn.nds.infrastructure.api.ContextInterceptor
import com.fsn.nds.infrastructure.api.HeaderInterceptor
import com.fsn.nds.infrastructure.api.RequestInterceptor
import com.fsn.nds.infrastructure.api.ResponseInterceptor
import com.fsn.networking.gsonprovider.GsonProvider
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import okio.buffer
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Each index expects its own target type, and the wrong type throws ClassCastException.
 */
class k(val target: Any, val index: Int) : Function0<Any?>
{
	override fun invoke(): Any?
	{
		return when(index)
		{
			0 ->(target as j).n.value;
			1 ->decode();
			2 ->decode();
			3 ->decode();
			4 ->{
				val apiWrapper = target as com.clevertap.android.sdk.network.api.c;
				val context = apiWrapper.a;
				val config = apiWrapper.b;
				val deviceInfo = apiWrapper.c;
				val httpClient = com.clevertap.android.sdk.network.http.f(config.t,config.logger,config.accountId);
				// These domains are null when nothing is stored under the key.
				val domain = b1.g(context,config,"comms_dmn",null);
				val spikyDomain = b1.g(context,config,"comms_dmn_spiky",null);
				val region = config.b_4;
				val proxyDomain = config.d;
				val spikyProxyDomain = config.e_3;
				val accountId = config.accountId;
				val accountToken = config.accountToken;
				val sdkVersion = deviceInfo.g().l.toString();
				val logger = config.logger;
				val logTag = config.accountId;
				com.clevertap.android.sdk.network.api.a_2(httpClient,domain,spikyDomain,region,proxyDomain,spikyProxyDomain,accountId,accountToken,sdkVersion,logger,logTag);
			}
			5 ->runAction();
			6 ->runAction();
			7 ->runAction();
			8 ->ImportAddressStateListener(target as ImportAddressBottomSheetFragment);
			9 ->runAction();
			10 ->ImportSheetSetupFunction(target as AddAddressV2Fragment);
			11 ->runAction();
			12 ->runAction();
			// Only exactly 10 characters counts as valid. Both 9 and 11 fail.
			13 ->(target as MobileNumberField).mobileNumber.length == 10;
			14 ->runAction();
			15 ->runAction();
			16 ->runAction();
			17 ->(target as CartItemViewHolder).binding.root.context;
			18 ->runAction();
			19 ->ViewModelProviders.of(target as CartFragment).get(ProductViewModel::class.java);
			20 ->runAction();
			21 ->runAction();
			22 ->{
				val fragment = target as GcRecipientFragment;
				fragment.resources.getString(com.fsn.nds.R.string.gift_card_location,fragment.BUY_A_GIFTCARD);
			}
			23 ->runAction();
			// This yields null when the state holds null, and throws if the state holds a
			// non-Float value.
			24 ->(target as State<*>).value as Float?;
			25 ->runAction();
			26 ->runAction();
			27 ->(target as PdpDialogFragment).requireActivity();
			28 ->{
				val apiClient = target as PaymentSdkApiClient;
				val loggingInterceptor = okhttp3.logging.HttpLoggingInterceptor();
				val requestInterceptor = RequestInterceptor();
				val headerInterceptor = HeaderInterceptor(apiClient.applicationContext);
				val contextInterceptor = ContextInterceptor(apiClient.applicationContext);
				val responseInterceptor = ResponseInterceptor();
				val chuckerInterceptor = com.chuckerteam.chucker.api.ChuckerInterceptor(apiClient.applicationContext);
				// Log only request lines and status codes; headers and bodies may carry credentials or payment data.
				loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
				val builder = okhttp3.OkHttpClient.Builder();
				builder.addInterceptor(requestInterceptor);
				builder.addInterceptor(headerInterceptor);
				builder.addInterceptor(contextInterceptor);
				builder.addInterceptor(responseInterceptor);
				builder.addInterceptor(chuckerInterceptor);
				builder.addInterceptor(loggingInterceptor);
				// The HTTP cache lives in the app cache directory and is limited to
				// apiClient.cacheSize.
				builder.cache(okhttp3.Cache(apiClient.applicationContext.cacheDir,apiClient.cacheSize));
				val unit = TimeUnit.SECONDS;
				builder.connectTimeout(40L,unit);
				builder.readTimeout(60L,unit);
				val client = builder.build();
				var retrofitBuilder = Retrofit.Builder().baseUrl(apiClient.baseURL);
				val gson = GsonProvider.provideGson();
				val converterFactory = GsonConverterFactory.create(gson);
				retrofitBuilder = retrofitBuilder.addConverterFactory(converterFactory);
				val callAdapterFactory = RxJava2CallAdapterFactory.create();
				retrofitBuilder = retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
				retrofitBuilder.client(client).build();
			}
			else -> {
				val binding = (target as SplashScreenActivityV2).binding;
				binding.fallbackView;
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	fun runAction()
	{
		when(index)
		{
			5 ->{
				val dialog = target as ImageSearchEducationModalFragment;
				// The result is set before dismiss(), while the dialog still has its parent
				// fragment manager.
				dialog.parentFragmentManager.setFragmentResult("education_modal_key",Bundle.EMPTY);
				dialog.dismiss();
			}
			6 ->(target as ExploreTransparentActivity).finish();
			7 ->(target as ImportAddressListActivity).finish();
			9 ->(target as SuccessBottomSheetFragment).dismiss();
			11 ->(target as FocusRequester).requestFocus();
			12 ->(target as AuthViewModel).displayLoginError.value = null;
			14 ->(target as RevampContainerController).close();
			// This variant does not throw when called after the state has been saved.
			15 ->(target as CartChangeQtyBottomSheet).dismissAllowingStateLoss();
			16 ->{
				val activity = target as CartFreeSampleActivity;
				val intent = Intent();
				intent.putExtra("isCartReFetch",activity.viewModel.cartRefetchNeeded);
				// -1 is Activity.RESULT_OK. The caller reads isCartReFetch from the extras.
				activity.setResult(-1,intent);
				activity.finish();
			}
			18 ->(target as CartBottomSheet).dismiss();
			20 ->{
				val holder = target as QuickViewItemViewHolder;
				// -1 means the holder has no adapter position, so the click is ignored.
				if(holder.adapterPosition > -1)
				{
					holder.onItemClick.invoke(holder.adapterPosition);
				}
			}
			21 ->(target as DynamicOffersBottomSheet).dismiss();
			23 ->(target as HomeTabFragment).onActionClicked();
			25 ->(target as OrderBottomSheet).dismiss();
			else ->(target as (String, BrandBookItemType) -> Any?).invoke("designer_image", BrandBookItemType.DESIGNER_IMAGE);
		}
	}

	fun decode():DecodeResult
	{
		return when(index)
		{
			1 ->{
				val decoder = target as BitmapFactoryDecoder;
				val options = BitmapFactory.Options();
				val source = decoder.source;
				val exceptionSource = coil.decode.c(source.source());
				val bufferedSource = exceptionSource.buffer();
				// Read only the bounds first.
				options.inJustDecodeBounds = true;
				// peek() leaves the buffered bytes unread, so the later passes still start at the
				// first byte.
				BitmapFactory.decodeStream(bufferedSource.peek().inputStream(),null,options);
				// Any exception recorded in exceptionSource.a during a decode pass is rethrown
				// here, instead of going on with partial results.
				exceptionSource.a?.let { throw it };
				options.inJustDecodeBounds = false;
				val outMimeType = options.outMimeType;
				val exifData:ExifData;
				// EXIF is read only for MIME types in coil.decode.l.b. All other types get no flip
				// or rotation.
				if(outMimeType != null && outMimeType in coil.decode.l.b)
				{
					val exifInterface = ExifInterface(ExifInterfaceInputStream(bufferedSource.peek().inputStream()));
					exifData = ExifData(exifInterface.isFlipped,exifInterface.rotationDegrees);
				}
				else
				{
					exifData = ExifData.NONE;
				}
				exceptionSource.a?.let { throw it };
				options.inMutable = false;
				val requestOptions = decoder.options;
				if(Build.VERSION.SDK_INT >= 26)
				{
					val colorSpace = requestOptions.colorSpace;
					if(colorSpace != null)
					{
						options.inPreferredColorSpace = colorSpace;
					}
				}
				options.inPremultiplied = requestOptions.premultipliedAlpha;
				var config:Bitmap.Config? = requestOptions.config;
				val rotationDegrees = exifData.rotationDegrees;
				val isFlipped = exifData.isFlipped;
				// Flipping or rotating needs a software bitmap.
				if((isFlipped || rotationDegrees > 0) && (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)))
				{
					config = Bitmap.Config.ARGB_8888;
				}
				// RGB_565 has no alpha channel, so it is used only for JPEG, which has none.
				if(requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg")
				{
					config = Bitmap.Config.RGB_565;
				}
				// An RGBA_F16 source stays F16 unless a hardware bitmap was requested.
				options.inPreferredConfig = if(Build.VERSION.SDK_INT >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config;
				val metadata = source.metadata;
				val context = requestOptions.context;
				val size = requestOptions.size;
				// Resources at original size let BitmapFactory scale by density. For example, a
				// 160 dpi resource on a 480 dpi screen is decoded at 3x.
				if(metadata is ResourceMetadata && size.isOriginal)
				{
					options.inSampleSize = 1;
					options.inScaled = true;
					options.inDensity = metadata.density;
					options.inTargetDensity = context.resources.displayMetrics.densityDpi;
				}
				else if(options.outWidth > 0 && options.outHeight > 0)
				{
					val outWidth = options.outWidth;
					val outHeight = options.outHeight;
					// For 90 and 270 degrees the pixels are rotated after decoding, so width and
					// height swap roles when sizing.
					val isSwapped = rotationDegrees == 90 || rotationDegrees == 270;
					val srcWidth = if(isSwapped) outHeight else outWidth;
					val srcHeight = if(isSwapped) outWidth else outHeight;
					val scale = requestOptions.scale;
					val dstWidth = if(size.isOriginal) srcWidth else coil.util.o.d(size.width,scale);
					val dstHeight = if(size.isOriginal) srcHeight else coil.util.o.d(size.height,scale);
					// Integer division followed by highestOneBit rounds down to a power of two.
					// For a 4000x3000 source and a 1000x1000 target, the width gives 4 and the
					// height gives 3, which becomes 2. FILL picks 2 and FIT picks 4.
					val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth);
					val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight);
					var sampleSize = when(scale)
					{
						Scale.FILL -> min(widthSampleSize,heightSampleSize);
						Scale.FIT -> max(widthSampleSize,heightSampleSize);
					};
					// If the target is larger than the source, the division gives 0, so the sample
					// size is clamped to 1.
					if(sampleSize < 1)
					{
						sampleSize = 1;
					}
					options.inSampleSize = sampleSize;
					val sampleSizeDouble = sampleSize.toDouble();
					// Continuing the example with FILL and a sample size of 2, the decode is
					// 2000x1500. The percents are 0.5 and about 0.667, so FILL takes 0.667 and the
					// final bitmap is about 1333x1000.
					val widthPercent = dstWidth / (srcWidth / sampleSizeDouble);
					val heightPercent = dstHeight / (srcHeight / sampleSizeDouble);
					var multiplier = when(scale)
					{
						Scale.FILL -> max(widthPercent,heightPercent);
						Scale.FIT -> min(widthPercent,heightPercent);
					};
					// With allowInexactSize the image is never upscaled, only reduced.
					if(requestOptions.allowInexactSize && multiplier > 1.0)
					{
						multiplier = 1.0;
					}
					options.inScaled = multiplier != 1.0;
					// Density scaling applies the remaining fractional scale.
					if(options.inScaled)
					{
						if(multiplier > 1.0)
						{
							// The scale lives in the density ratio inTargetDensity / inDensity,
							// and using Int.MAX_VALUE as one side keeps the other side precise.
							// For example, a multiplier of 0.5 gives inDensity = Int.MAX_VALUE and
							// inTargetDensity ≈ Int.MAX_VALUE / 2.
							options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt();
							options.inTargetDensity = Int.MAX_VALUE;
						}
						else
						{
							options.inDensity = Int.MAX_VALUE;
							options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt();
						}
					}
				}
				else
				{
					// If the bounds pass found no size, the image is decoded at full size with no
					// scaling.
					options.inSampleSize = 1;
					options.inScaled = false;
				}
				// use() closes the source only after this final pass. Both earlier reads were
				// peeks.
				val decodedBitmap = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(),null,options) };
				exceptionSource.a?.let { throw it };
				var bitmap:Bitmap = decodedBitmap ?: error("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.");
				// Matching the display density stops the bitmap from being rescaled again when it
				// is drawn.
				bitmap.density = context.resources.displayMetrics.densityDpi;
				// Apply the EXIF flip and rotation.
				if(isFlipped || rotationDegrees > 0)
				{
					val matrix = Matrix();
					val centerX = bitmap.width / 2.0f;
					val centerY = bitmap.height / 2.0f;
					if(isFlipped)
					{
						matrix.postScale(-1.0f,1.0f,centerX,centerY);
					}
					if(rotationDegrees > 0)
					{
						matrix.postRotate(rotationDegrees.toFloat(),centerX,centerY);
					}
					val rect = RectF(0.0f,0.0f,bitmap.width.toFloat(),bitmap.height.toFloat());
					matrix.mapRect(rect);
					// Rotating about the centre can move the content off the origin. For example,
					// turning 200x100 by 90 degrees maps it to left 50, top -50, so it is shifted
					// back to (0,0).
					if(rect.left != 0.0f || rect.top != 0.0f)
					{
						matrix.postTranslate(-rect.left,-rect.top);
					}
					val outBitmap = if(rotationDegrees == 90 || rotationDegrees == 270) Bitmap.createBitmap(bitmap.height,bitmap.width,bitmap.config ?: Bitmap.Config.ARGB_8888)
							  else Bitmap.createBitmap(bitmap.width,bitmap.height,bitmap.config ?: Bitmap.Config.ARGB_8888);
					Canvas(outBitmap).drawBitmap(bitmap,matrix,coil.decode.l.c);
					// Once the transformed copy exists, the source bitmap is not needed and is
					// recycled.
					bitmap.recycle();
					bitmap = outBitmap;
				}
				val drawable = BitmapDrawable(context.resources,bitmap);
				// This is true when the decode was either subsampled or density-scaled.
				val isSampled = options.inSampleSize > 1 || options.inScaled;
				DecodeResult(drawable,isSampled);
			}
			2 ->{
				val decoder = target as GifDecoder;
				val source = decoder.source;
				// Frame delays are rewritten only when enforceMinimumFrameDelay is set. Otherwise
				// the raw source is decoded.
				val bufferedSource = if(decoder.enforceMinimumFrameDelay)
				{
					FrameDelayRewritingSource(source.source()).buffer();
				}
				else
				{
					source.source();
				}
				val movie:Movie? = bufferedSource.use { Movie.decodeStream(it.inputStream()) };
				// A null movie or non-positive dimensions means the GIF could not be used.
				if(movie == null || movie.width() <= 0 || movie.height() <= 0)
				{
					error("Failed to decode GIF.");
				}
				val requestOptions = decoder.options;
				val config:Bitmap.Config?;
				// An opaque GIF has no transparency to keep, so RGB_565 is enough.
				if(movie.isOpaque && requestOptions.allowRgb565)
				{
					config = Bitmap.Config.RGB_565;
				}
				else
				{
					// Frames are drawn with a Canvas, which cannot target a hardware bitmap, so
					// ARGB_8888 is used instead.
					config = if(Build.VERSION.SDK_INT >= 26 && requestOptions.config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else requestOptions.config;
				}
				val drawable = MovieDrawable(movie,config,requestOptions.scale);
				drawable.q = -1;
				drawable.r = null;
				drawable.s = PixelOpacity.UNCHANGED;
				drawable.t = false;
				drawable.invalidateSelf();
				DecodeResult(drawable,false);
			}
			else ->{
				val decoder = target as SvgDecoder;
				val svg = decoder.source.source().use { j3().h(it.inputStream()) };
				val root = svg.a ?: throw IllegalArgumentException("SVG document is empty");
				val viewBox = root.p;
				var viewBoxRect:RectF? = null;
				if(viewBox != null)
				{
					viewBoxRect = RectF(viewBox.b,viewBox.c,viewBox.d + viewBox.b,viewBox.e_3 + viewBox.c);
				}
				val dpi = svg.b;
				val width:Float;
				val height:Float;
				// The viewBox size is used only when the flag is set and a viewBox exists.
				// Otherwise the document size at the given dpi is used.
				if(decoder.useViewBoundsAsIntrinsicSize && viewBoxRect != null)
				{
					width = viewBoxRect.width();
					height = viewBoxRect.height();
				}
				else
				{
					if(svg.a == null)
					{
						throw IllegalArgumentException("SVG document is empty");
					}
					width = svg.a(dpi).d;
					if(svg.a == null)
					{
						throw IllegalArgumentException("SVG document is empty");
					}
					height = svg.a(dpi).e_3;
				}
				val requestOptions = decoder.options;
				val scale = requestOptions.scale;
				val size = requestOptions.size;
				// Fall back to 512px when the SVG has no intrinsic size.
				val (dstWidth, dstHeight) = if(size.isOriginal)
				{
					Pair(if(width > 0f) width else 512f, if(height > 0f) height else 512f);
				}
				else
				{
					Pair(coil.util.n.a(size.width,scale), coil.util.n.a(size.height,scale));
				}
				val bitmapWidth:Int;
				val bitmapHeight:Int;
				// The aspect ratio is kept. A 100x50 SVG in a 300x300 target gives 300x150 with
				// FIT and 600x300 with FILL.
				if(width > 0f && height > 0f)
				{
					val widthPercent = dstWidth / width;
					val heightPercent = dstHeight / height;
					val multiplier = when(requestOptions.scale)
					{
						Scale.FILL -> max(widthPercent,heightPercent);
						Scale.FIT -> min(widthPercent,heightPercent);
					};
					bitmapWidth = (multiplier * width).toInt();
					bitmapHeight = (multiplier * height).toInt();
				}
				else
				{
					// With no intrinsic size, the bitmap takes the target size exactly.
					bitmapWidth = dstWidth.roundToInt();
					bitmapHeight = dstHeight.roundToInt();
				}
				// A viewBox matching the intrinsic size, together with 100% width and height,
				// makes the drawing stretch to the canvas.
				if(viewBoxRect == null && width > 0f && height > 0f)
				{
					val viewBoxRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty");
					viewBoxRoot.p = w0(0f,0f,width,height,1);
				}
				val widthRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty");
				widthRoot.s = j3.x("100%");
				val heightRoot = svg.a ?: throw IllegalArgumentException("SVG document is empty");
				heightRoot.t = j3.x("100%");
				val config:Bitmap.Config? = requestOptions.config;
				// Drawing with a Canvas needs a software bitmap, so null or HARDWARE becomes
				// ARGB_8888.
				val bitmap = Bitmap.createBitmap(bitmapWidth,bitmapHeight,if(config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) Bitmap.Config.ARGB_8888 else config);
				val canvas = Canvas(bitmap);
				val renderOptions = a0();
				if(renderOptions.e == null)
				{
					renderOptions.e = w0(0f,0f,canvas.width.toFloat(),canvas.height.toFloat(),1);
				}
				w2(canvas,dpi).J(svg,renderOptions);
				val drawable = BitmapDrawable(requestOptions.context.resources,bitmap);
				// SVG results are always reported as sampled.
				DecodeResult(drawable,true);
			}
		}
	}
}
