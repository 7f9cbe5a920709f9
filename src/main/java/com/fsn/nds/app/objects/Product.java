/*
 * Carries one product between the API, the screens and the cart: Gson fills the annotated fields,
 * and writeToParcel with the Parcel constructor move a product through an Android Parcel in one
 * fixed field order. Several list getters give an empty list instead of null, so callers can loop
 * without a check. Derived values such as the analytics parent id, the purchase value, the
 * in-stock skus, the analytics string and the wishlist link are computed on each call from the raw
 * fields. The nested types hold sub-objects of the payload: tags and badges, policies, model,
 * delivery and alteration details.
 */
package com.fsn.nds.app.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fsn.nds.app.modules.pdp.model.PdpSection;
import com.fsn.nds.app.widgets.tagView.TagBinder;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartItemRequest;
import com.fsn.nds.infrastructure.api.RequestObject.Cart.CartRequest;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A product as the API sends it (ProductDeserializer flattens sizeOptions and tags first). The
 * JSON keys are the field names.
 */
public class Product implements Parcelable, ProductWrapper {

    /**
     * The product's own id: hasParentProduct compares parentId with it, the CartRequest overload
     * of requestObject adds it, and the analytics string ends with it after "eVar7=".
     */
    @SerializedName("id")
    @Expose
    protected String id;

    /**
     * Empty, or equal to id, on a product that is not a variant; only a different value makes
     * getTrackingParentId report it instead of id.
     */
    @SerializedName("parentId")
    @Expose
    protected String parentId;

    /**
     * The sku of this exact variant; the CartItemRequest overload of requestObject sends it, and
     * extractInStockSkus collects it from each in-stock size option.
     */
    @SerializedName("sku")
    @Expose
    protected String sku;

    @SerializedName("title")
    @Expose
    protected String title;

    @SerializedName("subTitle")
    @Expose
    protected String subTitle;

    /**
     * Kept as the raw string; getType maps it without regard to case, so "SIMPLE" gives Simple
     * while null or any other value gives Unknown.
     */
    @SerializedName("type")
    @Expose
    protected String type;

    /**
     * Prices stay strings as the API sends them; getValueToSum parses them on demand and uses 0
     * for text that is not a plain number.
     */
    @SerializedName("price")
    @Expose
    protected String price;

    /**
     * Wins over price in getValueToSum and getProductPriceForAnalytics whenever it is neither null
     * nor empty.
     */
    @SerializedName("discountedPrice")
    @Expose
    protected String discountedPrice;

    @SerializedName("discount")
    @Expose
    protected String discount;

    /**
     * The quantity both requestObject overloads put into a cart request; an int, so 0 when the
     * JSON has no quantity.
     */
    @SerializedName("quantity")
    @Expose
    protected int quantity;

    /**
     * Read through getAvailableQuantity only, with no setter; it is parcelled between quantity and
     * remainingStockQty.
     */
    @SerializedName("availableQuantity")
    @Expose
    protected int availableQuantity;

    /** The "N left" count a size chip shows while stock runs low (0 when none is sent). */
    @SerializedName("remainingStockQty")
    @Expose
    protected int remainingStockQty;

    /**
     * Read by isOOS and inverted by isInStock; extractInStockSkus looks at it only when there are
     * no size options, and checks each option's own flag otherwise.
     */
    @SerializedName("isOutOfStock")
    @Expose
    protected boolean isOutOfStock;

    /**
     * The size label of this variant; getVariantType falls back to "Simple" when it is null or
     * empty.
     */
    @SerializedName("sizeName")
    @Expose
    protected String sizeName;

    @SerializedName("imageUrl")
    @Expose
    protected String imageUrl;

    @SerializedName("brandId")
    @Expose
    protected String brandId;

    @SerializedName("l1Category")
    @Expose
    protected String l1Category;

    @SerializedName("l2Category")
    @Expose
    protected String l2Category;

    @SerializedName("l3Category")
    @Expose
    protected String l3Category;

    @SerializedName("l4Category")
    @Expose
    protected String l4Category;

    @SerializedName("categoryName")
    @Expose
    protected String categoryName;

    /**
     * A list of ids rather than one id, written with writeStringList and rebuilt with
     * createStringArrayList.
     */
    @SerializedName("categoryId")
    @Expose
    protected List<String> categoryId;

    /**
     * Null when the JSON has no tags; getTags hides that by returning an empty list.
     */
    @SerializedName("tags")
    @Expose
    protected ArrayList<Tag> tags;

    /**
     * Each option is a full Product written and read through CREATOR, so it carries its own
     * fields, and an option read back from a Parcel is a plain Product whatever class it had.
     */
    @SerializedName("sizeOptions")
    @Expose
    protected ArrayList<Product> sizeOptions;

    /**
     * The heading for the size options, read through getSizeOptionsTitle and parcelled right after
     * the options themselves.
     */
    @SerializedName("sizeOptionsTitle")
    @Expose
    protected String sizeOptionsTitle;

    protected boolean addedToWishList;

    /**
     * Public, unlike the other fields, so callers can read or replace it directly as well as
     * through getBrandNames and setBrandNames.
     */
    @SerializedName("brandNames")
    @Expose
    public List<String> brandNames;

    @SerializedName("categoryLevelAll")
    @Expose
    protected CategoryLevelAll categoryLevelAll;

    /**
     * Parcelled just before internationalShipsIn; both are read-only strings here.
     */
    @SerializedName("shipsIn")
    @Expose
    protected String shipsIn;

    @SerializedName("internationalShipsIn")
    @Expose
    protected String internationalShipsIn;

    /**
     * A Tag written with writeSerializable, which works because Tag implements Serializable and
     * holds only strings.
     */
    @SerializedName("token")
    @Expose
    protected Tag token;

    @SerializedName("inventoryNudge")
    @Expose
    protected String inventoryNudge;

    @SerializedName("disclaimer")
    @Expose
    protected String disclaimer;

    @SerializedName("sizeGuideURL")
    @Expose
    protected String sizeGuideURL;

    @SerializedName("internalCampaign")
    @Expose
    protected String internalCampaign;

    @SerializedName("aplusDescription")
    @Expose
    protected String aplusDescription;

    /**
     * hasHeroImage treats null and an empty string alike as no hero image.
     */
    @SerializedName("heroImage")
    @Expose
    protected String heroImage;

    @SerializedName("whatsAppIdentifier")
    @Expose
    protected String whatsAppIdentifier;

    @SerializedName("dnProductName")
    @Expose
    protected String dnProductName;

    @SerializedName("dnProductBrandName")
    @Expose
    protected String dnProductBrandName;

    /**
     * Written to the Parcel directly before estimatedDeliveryTime, which has no JSON key of its
     * own and is filled in code.
     */
    @SerializedName("eddData")
    @Expose
    protected String eddData;

    /** Set from the EDD answer (EddViewModel.applyEddToProduct); a cart item's JSON estimatedDeliveryTime is CartItem's own. */
    protected transient String estimatedDeliveryTime;

    @SerializedName("eddO2s")
    @Expose
    protected String eddO2s;

    @SerializedName("urgencyTag")
    @Expose
    protected String urgencyTag;

    @SerializedName("returnPolicy")
    @Expose
    protected String returnPolicy;

    @SerializedName("bestOfferPriceMsg")
    @Expose
    protected String bestOfferPriceMsg;

    @SerializedName("adobeTrackingProductId")
    @Expose
    protected String adobeTrackingProductId;

    @SerializedName("productStamps")
    @Expose
    protected String productStamps;

    @SerializedName("gridImageUrl")
    @Expose
    protected String gridImageUrl;

    @SerializedName("discountType")
    @Expose
    protected String discountType;

    @SerializedName("sizeString")
    @Expose
    protected String sizeString;

    /**
     * Boxed so that an absent difference stays null; writeValue and readValue carry that null
     * through the Parcel instead of turning it into 0.0.
     */
    @SerializedName("priceDropDifference")
    @Expose
    protected Double priceDropDifference;

    /** Set in code (the cart's mapper); a cart item's JSON selectedColor is CartItem's own. */
    protected transient String selectedColor;

    @SerializedName("mtoMsg")
    @Expose
    protected String mtoMsg;

    /**
     * May hold an absolute link or a relative path; getActionUrl returns it as stored, while
     * getCompleteActionUrlForWishlist joins a relative one onto the base URL.
     */
    @SerializedName("actionUrl")
    @Expose
    protected String actionUrl;

    @SerializedName("shareActionText")
    @Expose
    protected String shareActionText;

    @SerializedName("pdpSectionsTitle")
    @Expose
    protected String pdpSectionsTitle;

    /**
     * A boxed Boolean, parcelled with writeValue, so a flag the API did not send stays null rather
     * than false; only a setter exposes it.
     */
    @SerializedName("isPrSaleProduct")
    @Expose
    protected Boolean isPrSaleProduct;

    /** A listing tile that shows a tip image instead of a product. */
    @SerializedName("isTipTile")
    @Expose
    protected boolean isTipTile;

    /**
     * Filled from the JSON key parentType, though the field is named rawParentType;
     * getRawParentType returns it unchanged.
     */
    @SerializedName("parentType")
    @Expose
    protected String rawParentType;

    @SerializedName("priceDropFlag")
    @Expose
    protected boolean priceDropFlag;

    @SerializedName("salePriceLiveFlag")
    @Expose
    protected boolean salePriceLiveFlag;

    @SerializedName("showStockLabel")
    @Expose
    protected boolean showStockLabel;

    /**
     * From here to readyToShip the JSON keys differ from the field names: isReturnable fills
     * returnable, isFreeShipping fills freeShipping, isCod fills cashOnDelivery and isReadyToShip
     * fills readyToShip.
     */
    @SerializedName("isReturnable")
    @Expose
    protected boolean returnable;

    @SerializedName("isFreeShipping")
    @Expose
    protected boolean freeShipping;

    @SerializedName("isCod")
    @Expose
    protected boolean cashOnDelivery;

    @SerializedName("isReadyToShip")
    @Expose
    protected boolean readyToShip;

    @SerializedName("urgencyTagShown")
    @Expose
    protected boolean urgencyTagShown;

    @SerializedName("bestPriceShown")
    @Expose
    protected boolean bestPriceShown;

    /**
     * Can be set from JSON or later through setPriceRevealShown, and is parcelled as one byte like
     * the flags around it.
     */
    @SerializedName("priceRevealShown")
    @Expose
    protected boolean priceRevealShown;

    @SerializedName("hasSimilarItems")
    @Expose
    protected boolean hasSimilarItems;

    @SerializedName("textBannerViewType")
    @Expose
    protected boolean textBannerViewType;

    /**
     * An int, so 0 when the JSON has no count; setWishListCount can overwrite it after parsing.
     */
    @SerializedName("wishListCount")
    @Expose
    protected int wishListCount;

    @SerializedName("urgencyTagIdentifier")
    @Expose
    protected int urgencyTagIdentifier;

    @SerializedName("estimateDays")
    @Expose
    protected int estimateDays;

    @SerializedName("bestOfferIdentifier")
    @Expose
    protected int bestOfferIdentifier;

    /**
     * The one long field, so it travels with writeLong and readLong rather than the int calls used
     * for the counts above.
     */
    @SerializedName("offerBestPrice")
    @Expose
    protected long offerBestPrice;

    /**
     * Left out of writeToParcel, so a product read back from a Parcel has no price reveal data
     * until setPriceRevealData is called.
     */
    @SerializedName("priceRevealData")
    @Expose
    protected PriceRevealData priceRevealData;



    /**
     * Stays null when absent; getVideoMediaSources then returns a fresh empty list, so adding to
     * that list does not store anything on the product.
     */
    @SerializedName("videoMediaSources")
    @Expose
    protected ArrayList<Media> videoMediaSources;

    @SerializedName("siblingColorCodes")
    @Expose
    protected ArrayList<String> siblingColorCodes;

    /**
     * Filled from the JSON key colorOptions; getColorOptionsWithNoPrimaryColor reads it with the
     * same empty-list fallback as the other list getters.
     */
    @SerializedName("colorOptions")
    @Expose
    protected ArrayList<Color> colorOptionsWithNoPrimaryColor;

    @SerializedName("ecomPolicyData")
    @Expose
    protected ArrayList<EcommPolicy> ecomPolicyData;

    @SerializedName("reviewList")
    @Expose
    protected ArrayList<Review> reviewList;

    @SerializedName("pdpSections")
    @Expose
    protected ArrayList<PdpSection> pdpSections;

    /**
     * Not parcelled, unlike measurementUnits and measurementColumns, which are written as typed
     * lists at the end of the Parcel.
     */
    @SerializedName("measurements")
    @Expose
    protected ArrayList<Measurement> measurements;

    /** From sizeOptions.meta.units / columns (ProductDeserializer). */
    @SerializedName("measurementUnits")
    @Expose
    protected ArrayList<MeasurementUnits> measurementUnits;

    /**
     * Written right after measurementUnits and read back through MeasurementColumns.CREATOR; the
     * constructor keeps that order.
     */
    @SerializedName("measurementColumns")
    @Expose
    protected ArrayList<MeasurementColumns> measurementColumns;

    /** A size variant's measurements: column id -> (unit id -> value), for the size sheet's measurement row. */
    @SerializedName("sizeData")
    @Expose
    protected HashMap<String, HashMap<String, Object>> sizeDataMap;

    /**
     * Not parcelled; getColor returns it as is, so it can be null after parsing or after a Parcel.
     */
    @SerializedName("color")
    @Expose
    protected Color color;

    @SerializedName("productMedia")
    @Expose
    protected ArrayList<Media> productMedia;

    @SerializedName("metaDataMedia")
    @Expose
    protected ArrayList<Media> metaDataMedia;

    /**
     * A raw Gson JsonElement, so any JSON shape is accepted here as it is; it is not parcelled.
     */
    @SerializedName("trackingData")
    @Expose
    protected JsonElement trackingData;

    @SerializedName("designer")
    @Expose
    protected Designer designer;

    @SerializedName("badge")
    @Expose
    protected Badge badge;

    /**
     * A second Badge alongside badge; both are Tag subclasses and both stay out of the Parcel.
     */
    @SerializedName("newBadge")
    @Expose
    protected Badge newBadge;

    @SerializedName("modelDetails")
    @Expose
    protected ModelDetails modelDetails;

    @SerializedName("deliveryDetail")
    @Expose
    protected DeliveryDetail deliveryDetail;

    /**
     * Unlike most list getters, getBrandBook returns this list as it is, so callers must handle
     * null.
     */
    @SerializedName("brandBook")
    @Expose
    protected ArrayList<BrandBook> brandBook;

    /** Sale timer tag of the product page (end time and label); not parcelled, like ProductListResponse's. */
    @SerializedName("fomoTag")
    @Expose
    protected FomoTag fomoTag;

    @SerializedName("dynamicText")
    @Expose
    protected DynamicText dynamicText;

    @SerializedName("alterationWidget")
    @Expose
    protected AlterationWidget alterationWidget;

    /**
     * A no-argument constructor, which Gson uses when creating a product before filling its
     * fields; fields the JSON lacks keep Java's defaults of null, 0 and false.
     */
    public Product() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; subclasses read theirs after. The
     * nested objects are not parcelled and come back null.
     */
    protected Product(Parcel in) {
        // Every read below must match its write in writeToParcel by type and by position; a single
        // mismatch shifts every later field.
        id = in.readString();
        parentId = in.readString();
        sku = in.readString();
        title = in.readString();
        subTitle = in.readString();
        type = in.readString();
        price = in.readString();
        discountedPrice = in.readString();
        discount = in.readString();
        // Counts travel as ints, in the order quantity, availableQuantity, remainingStockQty.
        quantity = in.readInt();
        availableQuantity = in.readInt();
        remainingStockQty = in.readInt();
        // Booleans travel as one byte each; any non-zero byte reads back as true.
        isOutOfStock = in.readByte() != 0;
        sizeName = in.readString();
        imageUrl = in.readString();
        brandId = in.readString();
        l1Category = in.readString();
        l2Category = in.readString();
        l3Category = in.readString();
        l4Category = in.readString();
        categoryName = in.readString();
        categoryId = in.createStringArrayList();
        // A fresh list comes first because readList appends into a list it is given instead of
        // returning one, so tags is not null after unparcelling.
        tags = new ArrayList<>();
        in.readList(tags, Tag.class.getClassLoader());
        // Recurses through CREATOR for each size option.
        sizeOptions = in.createTypedArrayList(CREATOR);
        sizeOptionsTitle = in.readString();
        addedToWishList = in.readByte() != 0;
        brandNames = in.createStringArrayList();
        shipsIn = in.readString();
        internationalShipsIn = in.readString();
        // readSerializable returns a plain Serializable, so it is cast back to Tag.
        token = (Tag) in.readSerializable();
        inventoryNudge = in.readString();
        disclaimer = in.readString();
        sizeGuideURL = in.readString();
        internalCampaign = in.readString();
        aplusDescription = in.readString();
        heroImage = in.readString();
        whatsAppIdentifier = in.readString();
        dnProductName = in.readString();
        dnProductBrandName = in.readString();
        eddData = in.readString();
        // Transient keeps this field out of Gson only; the Parcel still carries it.
        estimatedDeliveryTime = in.readString();
        eddO2s = in.readString();
        urgencyTag = in.readString();
        returnPolicy = in.readString();
        bestOfferPriceMsg = in.readString();
        adobeTrackingProductId = in.readString();
        productStamps = in.readString();
        gridImageUrl = in.readString();
        discountType = in.readString();
        sizeString = in.readString();
        // readValue returns Object; the cast restores the Double, and a written null comes back as
        // null.
        priceDropDifference = (Double) in.readValue(Double.class.getClassLoader());
        // Transient like estimatedDeliveryTime, yet parcelled in the same way.
        selectedColor = in.readString();
        mtoMsg = in.readString();
        rawParentType = in.readString();
        priceDropFlag = in.readByte() != 0;
        salePriceLiveFlag = in.readByte() != 0;
        showStockLabel = in.readByte() != 0;
        returnable = in.readByte() != 0;
        freeShipping = in.readByte() != 0;
        cashOnDelivery = in.readByte() != 0;
        readyToShip = in.readByte() != 0;
        urgencyTagShown = in.readByte() != 0;
        bestPriceShown = in.readByte() != 0;
        priceRevealShown = in.readByte() != 0;
        hasSimilarItems = in.readByte() != 0;
        textBannerViewType = in.readByte() != 0;
        wishListCount = in.readInt();
        urgencyTagIdentifier = in.readInt();
        estimateDays = in.readInt();
        bestOfferIdentifier = in.readInt();
        offerBestPrice = in.readLong();
        actionUrl = in.readString();
        shareActionText = in.readString();
        pdpSectionsTitle = in.readString();
        // Same pattern as priceDropDifference: a null written by writeValue reads back as null,
        // not false.
        isPrSaleProduct = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isTipTile = in.readByte() != 0;
        // Typed lists read through their element CREATORs, in the same order writeToParcel writes
        // them.
        measurementUnits = in.createTypedArrayList(MeasurementUnits.CREATOR);
        measurementColumns = in.createTypedArrayList(MeasurementColumns.CREATOR);
        productMedia = in.createTypedArrayList(Media.CREATOR);
        metaDataMedia = in.createTypedArrayList(Media.CREATOR);
        // readHashMap resolves values with Product's class loader; inner maps come back as
        // HashMaps, and a map written as null comes back null, which getSizeDataMap turns into an
        // empty map.
        sizeDataMap = in.readHashMap(Product.class.getClassLoader());
    }

    /**
     * Writes each field in the order the Parcel constructor reads it, so a field added here must
     * be added at the same spot there; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(parentId);
        out.writeString(sku);
        out.writeString(title);
        out.writeString(subTitle);
        out.writeString(type);
        out.writeString(price);
        out.writeString(discountedPrice);
        out.writeString(discount);
        out.writeInt(quantity);
        out.writeInt(availableQuantity);
        out.writeInt(remainingStockQty);
        // Booleans are written as one byte, 1 for true and 0 for false.
        out.writeByte((byte) (isOutOfStock ? 1 : 0));
        out.writeString(sizeName);
        out.writeString(imageUrl);
        out.writeString(brandId);
        out.writeString(l1Category);
        out.writeString(l2Category);
        out.writeString(l3Category);
        out.writeString(l4Category);
        out.writeString(categoryName);
        out.writeStringList(categoryId);
        // Paired with readList in the constructor, which fills the fresh list created there.
        out.writeList(tags);
        // Each size option is written through its own writeToParcel, so options nested inside
        // options are written too.
        out.writeTypedList(sizeOptions);
        out.writeString(sizeOptionsTitle);
        out.writeByte((byte) (addedToWishList ? 1 : 0));
        out.writeStringList(brandNames);
        out.writeString(shipsIn);
        out.writeString(internationalShipsIn);
        // Paired with readSerializable and the cast to Tag in the constructor.
        out.writeSerializable(token);
        out.writeString(inventoryNudge);
        out.writeString(disclaimer);
        out.writeString(sizeGuideURL);
        out.writeString(internalCampaign);
        out.writeString(aplusDescription);
        out.writeString(heroImage);
        out.writeString(whatsAppIdentifier);
        out.writeString(dnProductName);
        out.writeString(dnProductBrandName);
        out.writeString(eddData);
        // Transient but written like any other string, so a Parcel round trip keeps the delivery
        // estimate.
        out.writeString(estimatedDeliveryTime);
        out.writeString(eddO2s);
        out.writeString(urgencyTag);
        out.writeString(returnPolicy);
        out.writeString(bestOfferPriceMsg);
        out.writeString(adobeTrackingProductId);
        out.writeString(productStamps);
        out.writeString(gridImageUrl);
        out.writeString(discountType);
        out.writeString(sizeString);
        // writeValue records the type with the value, which is how a null Double can be told apart
        // when read back.
        out.writeValue(priceDropDifference);
        // Like estimatedDeliveryTime, transient for Gson yet written here.
        out.writeString(selectedColor);
        out.writeString(mtoMsg);
        out.writeString(rawParentType);
        out.writeByte((byte) (priceDropFlag ? 1 : 0));
        out.writeByte((byte) (salePriceLiveFlag ? 1 : 0));
        out.writeByte((byte) (showStockLabel ? 1 : 0));
        out.writeByte((byte) (returnable ? 1 : 0));
        out.writeByte((byte) (freeShipping ? 1 : 0));
        out.writeByte((byte) (cashOnDelivery ? 1 : 0));
        out.writeByte((byte) (readyToShip ? 1 : 0));
        out.writeByte((byte) (urgencyTagShown ? 1 : 0));
        out.writeByte((byte) (bestPriceShown ? 1 : 0));
        out.writeByte((byte) (priceRevealShown ? 1 : 0));
        out.writeByte((byte) (hasSimilarItems ? 1 : 0));
        out.writeByte((byte) (textBannerViewType ? 1 : 0));
        // The four int counts and then offerBestPrice as a long, matching readInt and readLong in
        // the constructor.
        out.writeInt(wishListCount);
        out.writeInt(urgencyTagIdentifier);
        out.writeInt(estimateDays);
        out.writeInt(bestOfferIdentifier);
        out.writeLong(offerBestPrice);
        out.writeString(actionUrl);
        out.writeString(shareActionText);
        out.writeString(pdpSectionsTitle);
        // Same as priceDropDifference: writeValue keeps a null Boolean distinct from false.
        out.writeValue(isPrSaleProduct);
        out.writeByte((byte) (isTipTile ? 1 : 0));
        // Four typed lists close the Parcel; each element is written by its own writeToParcel and
        // read back through the matching CREATOR.
        out.writeTypedList(measurementUnits);
        out.writeTypedList(measurementColumns);
        out.writeTypedList(productMedia);
        out.writeTypedList(metaDataMedia);
        // The last write, matching readHashMap at the end of the constructor.
        out.writeMap(sizeDataMap);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled product holds no file descriptors.
        return 0;
    }

    /**
     * The factory Parcelable requires; it always builds a base Product, so a subclass needs a
     * CREATOR of its own to come back as itself.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        public Product createFromParcel(Parcel parcel) {
            return new Product(parcel);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** A variant has a parent other than itself. */
    public boolean hasParentProduct() {
        // For id "12" with parentId "10" this is true; with parentId "12", null or empty it is
        // false.
        return !TextUtils.isEmpty(parentId) && !parentId.equals(id);
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ProductType getType() {
        // Maps the raw type on each call; a null type gives Unknown.
        return ProductType.fromValue(type);
    }

    /** The type exactly as the API sent it. */
    public String getRawType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isConfigurable() {
        // Checks the raw string directly, giving the same answer as getType() ==
        // ProductType.Configurable.
        return "configurable".equalsIgnoreCase(type);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public int getRemainingStockQty() {
        return remainingStockQty;
    }

    /**
     * Returns the raw isOutOfStock flag; isInStock further down returns its inverse.
     */
    public boolean isOOS() {
        return isOutOfStock;
    }

    public void setIsOutOfStock(boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /** The image URL with the width and height transformation appended. */
    public String getImageUrl(int width, int height) {
        // For imageUrl "a.jpg" and 300 by 400 this gives "a.jpg?tr=w-300,h-400"; for "a.jpg?v=2"
        // the parameter is joined with "&" instead. A null or empty URL is returned unchanged.
        if (TextUtils.isEmpty(imageUrl)) return imageUrl;
        return imageUrl + (imageUrl.contains("?") ? "&" : "?") + "tr=w-" + width + ",h-" + height;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getL1Category() {
        return l1Category;
    }

    public String getL2Category() {
        return l2Category;
    }

    public String getL3Category() {
        return l3Category;
    }

    public String getL4Category() {
        return l4Category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<String> getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(List<String> categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<Tag> getTags() {
        // A null tags field gives a new empty list on each call, which is not stored back.
        return tags != null ? tags : new ArrayList<>();
    }

    /** The tag titles joined with the separator, e.g. "NEW,BESTSELLER". */
    public String getTagsAsText(String separator) {
        StringBuilder text = new StringBuilder();
        for (Tag tag : getTags()) {
            // The separator goes only between titles, so an empty tag list gives "" and a single
            // tag gives its title alone.
            if (text.length() > 0) text.append(separator);
            text.append(tag.getTitle());
        }
        return text.toString();
    }

    /**
     * Unlike most list getters, this can return null; hasSizeOptions is the check to use first.
     */
    public ArrayList<Product> getSizeOptions() {
        return sizeOptions;
    }

    public boolean hasSizeOptions() {
        // False for both a null and an empty option list.
        return sizeOptions != null && !sizeOptions.isEmpty();
    }

    public String getSizeOptionsTitle() {
        return sizeOptionsTitle;
    }

    public void setAddedToWishList(boolean addedToWishList) {
        this.addedToWishList = addedToWishList;
    }

    public boolean isAddedToWishList() {
        return addedToWishList;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public String getVariantType() {
        // A null or empty size name gives "Simple"; otherwise the size name itself, such as "M".
        return !TextUtils.isEmpty(sizeName) ? sizeName : "Simple";
    }

    public List<String> getBrandNames() {
        return brandNames;
    }

    public CategoryLevelAll getCategoryLevelAll() {
        return categoryLevelAll;
    }

    public void setCategoryLevelAll(CategoryLevelAll categoryLevelAll) {
        this.categoryLevelAll = categoryLevelAll;
    }

    public String getShipsIn() {
        return shipsIn;
    }

    public String getInternationalShipsIn() {
        return internationalShipsIn;
    }

    public Tag getToken() {
        return token;
    }

    public String getInventoryNudge() {
        return inventoryNudge;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getSizeGuideURL() {
        return sizeGuideURL;
    }

    public String getInternalCampaign() {
        return internalCampaign;
    }

    public String getAplusDescription() {
        return aplusDescription;
    }

    /** The A+ description is asked for only when the product has a hero image. */
    public boolean hasHeroImage() {
        return heroImage != null && !heroImage.isEmpty();
    }

    /** Key of the product's WhatsApp stylist entry in the PDP config's identifier map. */
    public String getWhatsAppIdentifier() {
        return whatsAppIdentifier;
    }

    public String getDnProductName() {
        return dnProductName;
    }

    public String getDnProductBrandName() {
        return dnProductBrandName;
    }

    public String getEddData() {
        return eddData;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public String getEddO2s() {
        return eddO2s;
    }

    public void setEddO2s(String eddO2s) {
        this.eddO2s = eddO2s;
    }

    public String getUrgencyTag() {
        return urgencyTag;
    }

    public String getReturnPolicy() {
        return returnPolicy;
    }

    public String getBestOfferPriceMsg() {
        return bestOfferPriceMsg;
    }

    public String getAdobeTrackingProductId() {
        return adobeTrackingProductId;
    }

    public String getProductStamps() {
        return productStamps;
    }

    public String getGridImageUrl() {
        return gridImageUrl;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getSizeString() {
        return sizeString;
    }

    public Double getPriceDropDifference() {
        return priceDropDifference;
    }

    public String getMtoMsg() {
        return mtoMsg;
    }

    public String getRawParentType() {
        return rawParentType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * The product's web link for a shared wishlist: an absolute actionUrl as it is, a relative one
     * (the slug) on the environment's base URL.
     */
    public String getCompleteActionUrlForWishlist() {
        // Links starting with "http", which includes "https", are returned as stored, as is a null
        // actionUrl.
        if (actionUrl == null || actionUrl.startsWith("http")) return actionUrl;
        String base = com.fsn.nds.infrastructure.api.ApiConfig.getBaseUrl();
        // Without a base URL the relative path is returned unchanged.
        if (base == null) return actionUrl;
        // Both sides have the slash, so one is dropped: base "B/" with "/p/1" gives "B/p/1".
        if (base.endsWith("/") && actionUrl.startsWith("/")) return base + actionUrl.substring(1);
        // Exactly one slash ends up between them, added only when neither side has one: "B" with
        // "p/1" gives "B/p/1", while "B/" with "p/1" and "B" with "/p/1" are joined as they are.
        return base.endsWith("/") || actionUrl.startsWith("/") ? base + actionUrl : base + "/" + actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getShareActionText() {
        return shareActionText;
    }

    public String getPdpSectionsTitle() {
        return pdpSectionsTitle;
    }

    public void setIsPrSaleProduct(Boolean isPrSaleProduct) {
        this.isPrSaleProduct = isPrSaleProduct;
    }

    public Color getColor() {
        return color;
    }

    public ArrayList<MeasurementUnits> getMeasurementUnits() {
        return measurementUnits;
    }

    public ArrayList<MeasurementColumns> getMeasurementColumns() {
        return measurementColumns;
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<Media> getProductMedia() {
        return productMedia != null ? productMedia : new ArrayList<>();
    }

    public void setProductMedia(ArrayList<Media> productMedia) {
        this.productMedia = productMedia;
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<Media> getMetaDataMedia() {
        return metaDataMedia != null ? metaDataMedia : new ArrayList<>();
    }

    /** Never null; a variant without measurements reads as empty. */
    public HashMap<String, HashMap<String, Object>> getSizeDataMap() {
        return sizeDataMap != null ? sizeDataMap : new HashMap<>();
    }

    public void setBrandNames(List<String> brandNames) {
        this.brandNames = brandNames;
    }

    public void setEddData(String eddData) {
        this.eddData = eddData;
    }

    public void setDnProductName(String dnProductName) {
        this.dnProductName = dnProductName;
    }

    public void setDnProductBrandName(String dnProductBrandName) {
        this.dnProductBrandName = dnProductBrandName;
    }

    public void setInternalCampaign(String internalCampaign) {
        this.internalCampaign = internalCampaign;
    }

    public void setPriceDropDifference(Double priceDropDifference) {
        this.priceDropDifference = priceDropDifference;
    }

    public void setMtoMsg(String mtoMsg) {
        this.mtoMsg = mtoMsg;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    public void setReturnPolicy(String returnPolicy) {
        this.returnPolicy = returnPolicy;
    }

    public void setUrgencyTag(String urgencyTag) {
        this.urgencyTag = urgencyTag;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public boolean getPriceDropFlag() {
        return priceDropFlag;
    }

    public boolean getSalePriceLiveFlag() {
        return salePriceLiveFlag;
    }

    public boolean showStockLabel() {
        return showStockLabel;
    }

    public boolean isReturnable() {
        return returnable;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isCashOnDelivery() {
        return cashOnDelivery;
    }

    public boolean isReadyToShip() {
        return readyToShip;
    }

    public boolean isUrgencyTagShown() {
        return urgencyTagShown;
    }

    /** Progress of this product's best price request on the listing; not part of the payload. */
    protected transient BestPriceState bestPriceLoadingState;

    public BestPriceState getBestPriceLoadingState() {
        return bestPriceLoadingState;
    }

    public void setBestPriceLoadingState(BestPriceState bestPriceLoadingState) {
        this.bestPriceLoadingState = bestPriceLoadingState;
    }

    public boolean isBestPriceShown() {
        return bestPriceShown;
    }

    public boolean isPriceRevealShown() {
        return priceRevealShown;
    }

    public boolean getHasSimilarItems() {
        return hasSimilarItems;
    }

    public boolean isTipTile() {
        return isTipTile;
    }

    public boolean isTextBannerViewType() {
        return textBannerViewType;
    }

    public void setPriceDropFlag(boolean priceDropFlag) {
        this.priceDropFlag = priceDropFlag;
    }

    public void setSalePriceLiveFlag(boolean salePriceLiveFlag) {
        this.salePriceLiveFlag = salePriceLiveFlag;
    }

    public void setTextBannerViewType(boolean textBannerViewType) {
        this.textBannerViewType = textBannerViewType;
    }

    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }

    public void setUrgencyTagShown(boolean urgencyTagShown) {
        this.urgencyTagShown = urgencyTagShown;
    }

    public void setBestPriceShown(boolean bestPriceShown) {
        this.bestPriceShown = bestPriceShown;
    }

    public void setPriceRevealShown(boolean priceRevealShown) {
        this.priceRevealShown = priceRevealShown;
    }

    public int getWishListCount() {
        return wishListCount;
    }

    public int getUrgencyTagIdentifier() {
        return urgencyTagIdentifier;
    }

    public int getEstimateDays() {
        return estimateDays;
    }

    public int getBestOfferIdentifier() {
        return bestOfferIdentifier;
    }

    public void setWishListCount(int wishListCount) {
        this.wishListCount = wishListCount;
    }

    public long getOfferBestPrice() {
        return offerBestPrice;
    }



    /** Never null; an absent list reads as empty. */
    public ArrayList<Media> getVideoMediaSources() {
        return videoMediaSources != null ? videoMediaSources : new ArrayList<>();
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<String> getSiblingColorCodes() {
        return siblingColorCodes != null ? siblingColorCodes : new ArrayList<>();
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<Color> getColorOptionsWithNoPrimaryColor() {
        return colorOptionsWithNoPrimaryColor != null ? colorOptionsWithNoPrimaryColor : new ArrayList<>();
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<EcommPolicy> getEcomPolicyData() {
        return ecomPolicyData != null ? ecomPolicyData : new ArrayList<>();
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<Review> getReviewList() {
        return reviewList != null ? reviewList : new ArrayList<>();
    }

    // The page's review rating, set before the review list opens (ReviewNavigationBridge); not parcelled.
    protected transient TopReviews.ReviewRating reviewRatingJson;

    public TopReviews.ReviewRating getReviewRatingJson() {
        return reviewRatingJson;
    }

    public void setReviewRatingJson(TopReviews.ReviewRating reviewRatingJson) {
        this.reviewRatingJson = reviewRatingJson;
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<PdpSection> getPdpSections() {
        return pdpSections != null ? pdpSections : new ArrayList<>();
    }

    /** Never null; an absent list reads as empty. */
    public ArrayList<Measurement> getMeasurements() {
        return measurements != null ? measurements : new ArrayList<>();
    }


    public PriceRevealData getPriceRevealData() {
        return priceRevealData;
    }

    public JsonElement getTrackingData() {
        return trackingData;
    }

    public Designer getDesigner() {
        return designer;
    }

    public Badge getBadge() {
        return badge;
    }

    public Badge getNewBadge() {
        return newBadge;
    }

    public ModelDetails getModelDetails() {
        return modelDetails;
    }

    public DeliveryDetail getDeliveryDetail() {
        return deliveryDetail;
    }

    public FomoTag getFomoTag() {
        return fomoTag;
    }

    public ArrayList<BrandBook> getBrandBook() {
        return brandBook;
    }

    public DynamicText getDynamicText() {
        return dynamicText;
    }

    public AlterationWidget getAlterationWidget() {
        return alterationWidget;
    }

    public void setPriceRevealData(PriceRevealData priceRevealData) {
        this.priceRevealData = priceRevealData;
    }

    public boolean isInStock() {
        return !isOutOfStock;
    }

    /** The id analytics report for the product: the parent's id for a variant, else its own. */
    public String getTrackingParentId() {
        // With id "12" and parentId "10" this gives "10"; with parentId "12" or empty it gives
        // "12".
        return hasParentProduct() ? parentId : id;
    }

    /** The value of the product for purchase events: the discounted price, else the price, else 0. */
    public double getValueToSum() {
        // An empty discountedPrice falls back to price, so discountedPrice "" with price "999"
        // gives 999.0.
        String value = !TextUtils.isEmpty(discountedPrice) ? discountedPrice : price;
        try {
            // A null value gives 0, and text such as "1,299" fails to parse and also gives 0.
            return value != null ? Double.parseDouble(value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The skus of the size options that are in stock; a product without options gives its own sku when in stock. */
    public ArrayList<String> extractInStockSkus() {
        ArrayList<String> skus = new ArrayList<>();
        // With size options the product's own stock flag and sku are ignored: options with skus
        // "A" in stock and "B" out of stock give a list holding only "A".
        if (hasSizeOptions()) {
            for (Product option : sizeOptions) {
                if (!option.isOOS()) skus.add(option.getSku());
            }
        } else if (!isOutOfStock) {
            // A product without options that is out of stock gives an empty list.
            skus.add(sku);
        }
        return skus;
    }

    /** Adds this product, with its quantity, to the cart request and returns the request. */
    public CartRequest requestObject(CartRequest request) {
        // This overload adds by id and returns the same request it was given, so calls can be
        // chained over several products.
        request.addItem(quantity, id);
        return request;
    }

    /** Fills the single-item request with this product's sku and quantity and returns it. */
    public CartItemRequest requestObject(CartItemRequest request) {
        request.setSku(sku);
        // The quantity goes as a string, so 2 becomes "2".
        request.setQty(String.valueOf(quantity));
        return request;
    }

    /** The price sent to analytics: the discounted price when there is one, else the price. */
    public String getProductPriceForAnalytics() {
        String value = !TextUtils.isEmpty(discountedPrice) ? discountedPrice : price;
        // Returns "" rather than null when neither price is set.
        return value != null ? value : "";
    }

    /**
     * The product string for a screen's analytics: ";parentId;;price;;;eVar7=id"; a null screen
     * gives just the id.
     */
    @NonNull
    public String toString(@Nullable String screenName) {
        // A null screen name returns the bare id, so the analytics form is built only for a named
        // screen.
        if (screenName == null) {
            return id;
        }
        // With parentId "10", discountedPrice "499" and id "12" this gives ";10;;499;;;eVar7=12";
        // the screen name itself is not part of the text.
        return ";" + getParentId() + ";;" + getProductPriceForAnalytics() + ";;;" + "eVar7=" + id;
    }

    /** The kinds of product: a simple one is bought as is, a configurable one through its size options. */
    public enum ProductType {
        Simple, Configurable, Unknown;

        public static ProductType fromValue(String value) {
            // The comparison ignores case and is false for null, so a missing type falls through
            // to Unknown.
            if ("simple".equalsIgnoreCase(value)) return Simple;
            if ("configurable".equalsIgnoreCase(value)) return Configurable;
            return Unknown;
        }
    }

    /** A tag shown on the product, with its colors as hex strings; a color that does not parse is 0. */
    public static class Tag implements TagBinder, Serializable {
        /**
         * Colors are kept as the raw hex strings and parsed on each call to a color getter, so a
         * bad value costs a parse attempt every time.
         */
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;
        @SerializedName("titleColor")
        private String titleColor;
        @SerializedName("bgColor")
        private String bgColor;
        @SerializedName("borderColor")
        private String borderColor;
        @SerializedName("imageUrl")
        private String imageUrl;

        /**
         * parseColor throws on a null or malformed string; catching RuntimeException turns both
         * into 0, which is fully transparent.
         */
        private static int parseColor(String color) {
            try {
                return android.graphics.Color.parseColor(color);
            } catch (RuntimeException e) {
                return 0;
            }
        }

        /**
         * Stores the six strings as given; colors are parsed only when a getter asks.
         */
        public Tag(String title, String text, String titleColor, String bgColor, String borderColor, String imageUrl) {
            this.title = title;
            this.text = text;
            this.titleColor = titleColor;
            this.bgColor = bgColor;
            this.borderColor = borderColor;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /** A tag with no title has nothing to show. */
        public boolean hasValidData() {
            // A null or empty title makes the tag invalid, even if text is set.
            return !TextUtils.isEmpty(title);
        }

        /**
         * Parses on each call; for example "#FF0000" gives opaque red, 0xFFFF0000.
         */
        public int getTitleColor() {
            return parseColor(titleColor);
        }

        public int getBgColor() {
            return parseColor(bgColor);
        }

        public int getBorderColor() {
            return parseColor(borderColor);
        }

        /**
         * The TagBinder color getters delegate to the parsed title, background and border colors.
         */
        @Override
        public int getTagTextColor() {
            return getTitleColor();
        }

        @Override
        public int getTagBgColor() {
            return getBgColor();
        }

        @Override
        public int getTagBorderColor() {
            return getBorderColor();
        }

        @NonNull
        @Override
        public String getTagText() {
            // Prefers text, then title, then "": a tag with text "Sale" and title "SALE" shows
            // "Sale".
            return !TextUtils.isEmpty(text) ? text : (title != null ? title : "");
        }
    }

    /** A badge on the product, such as LUXE, with its colors as hex strings. */
    public static class Badge extends Tag {
        public Badge(String title, String titleColor, String bgColor, String borderColor, String imageUrl) {
            // Passes the title as both title and text, so getTagText shows the title.
            super(title, title, titleColor, bgColor, borderColor, imageUrl);
        }
    }

    /** One e-commerce policy of the product, such as returns or cash on delivery. */
    public static class EcommPolicy {
        /**
         * Public fields set by Gson; only policyName and text also have getters.
         */
        @SerializedName("policyName")
        public String policyName;
        @SerializedName("text")
        public String text;
        @SerializedName("image")
        public String image;
        @SerializedName("type")
        public String type;
        @SerializedName("isEnable")
        public boolean isEnable;
        @SerializedName("isNewPolicy")
        public boolean isNewPolicy;
        @SerializedName("webPageData")
        public String webPageData;
        /** The text as last shown, set by the view that shows it. */
        public String simpleText;

        public String getPolicyName() {
            return policyName;
        }

        public String getText() {
            return text;
        }
    }

    /** The model shown in the product images: a title, a subtitle and a picture. */
    public static class ModelDetails {
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("imageUrl")
        public String imageUrl;
    }

    /**
     * A missing isFreeDelivery key leaves the flag false.
     */
    public static class DeliveryDetail {
        @SerializedName("isFreeDelivery")
        private boolean isFreeDelivery;

        public boolean isFreeDelivery() {
            return isFreeDelivery;
        }
    }

    /** The alteration offer of the product page. */
    public static class AlterationWidget {
        @SerializedName("title")
        public String title;
        @SerializedName("subTitle")
        public String subTitle;
    }
}
