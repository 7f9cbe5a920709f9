/*
 * Gathers a product's review totals, rating breakdown, pricing, stock, variant, return and
 * delivery details, plus nested reviews, offers and explore-more items, so it can be passed
 * between screens as a Parcelable. writeToParcel and the Parcel constructor form one long fixed
 * sequence in which each field is written and read at the same position. Booleans travel as single
 * bytes, and the maps and the description travel through Java serialization. Nested Parcelables
 * are rebuilt with their own CREATOR or class loader.
 */
package com.fsn.rateandreview.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Product implements Parcelable, Serializable {

    /**
     * CREATOR lets Parcel rebuild a Product, including the nested exploreMore list, which holds
     * Products of this same type.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    public int totalReviews;
    public int reviewCount;
    public double rating;
    public boolean isCod;
    /**
     * List fields start empty so a new instance can be appended to without null checks. After a
     * parcel round trip they are replaced by the lists the constructor reads.
     */
    public ArrayList<Review> reviews = new ArrayList();
    public String productId;
    public String productName;
    public int sellerId;
    /**
     * Kept as a StringBuilder, which is Serializable, so it is parceled with writeSerializable
     * rather than writeString.
     */
    public StringBuilder description;
    public int imageCount;
    public String imageUrl;
    public String thumbnailUrl;
    public String shareUrl;
    public String category;
    public boolean isNew;
    public String brand;
    public int stockCount;
    public String sku;
    public boolean isSale;
    public boolean isExpress;
    public int discountPercent;
    public boolean isAvailable;
    public int priority;
    public double price;
    /**
     * Maps are parceled as Serializable objects and cast back when read.
     */
    public HashMap<Integer, Integer> ratingCounts = new HashMap();
    public String currency;
    public boolean isWishlisted;
    public String colour;
    public int colourId;
    public String size;
    public double mrp;
    public String fullName;
    public String note;
    public boolean hasOffers;
    public boolean isPrivate;
    public int statusCode;
    public boolean isBundle;
    /**
     * reviewSplitUps holds label, count and percentage entries and is parceled as a typed list of
     * ReviewSplitUp.
     */
    public ArrayList<ReviewSplitUp> reviewSplitUps = new ArrayList();
    public String title;
    public String subtitle;
    public String material;
    public boolean isFeatured;
    public String tagLine;
    public int rank;
    public String headline;
    public String caption;
    public String footer;
    public String badge;
    public String label;
    public String header;
    public String summary;
    public ArrayList<ReviewRecord> attributes = new ArrayList();
    public String ageGroup;
    public boolean isReturnable;
    public ArrayList<Offer> offers = new ArrayList();
    /**
     * Unlike the lists above, tags, attributeMap and extras have no initial value and stay null
     * until set.
     */
    public ArrayList<String> tags;
    public int bulkQuantity;
    public String warranty;
    public String warrantyType;
    public String origin;
    public int minOrder;
    public int maxOrder;
    public String model;
    public String manufacturer;
    public String importer;
    public String packer;
    public DeliveryData deliveryData;
    /**
     * exploreMore holds full Product objects, so parceling nests whole products inside this one.
     */
    public ArrayList<Product> exploreMore = new ArrayList();
    public String variantCode;
    public Subscription subscription;
    public boolean isGift;
    public int quantityLimit;
    public int minQuantity;
    public String hsn;
    public int width;
    public int height;
    public HashMap<Integer, String> attributeMap;
    public boolean isTrial;
    public String variantLabel;
    public BrandAuth brandAuth;
    public boolean isReturn;
    public String exchangeNote;
    public String returnNote;
    public boolean isExchangeable;
    /**
     * exploreMoreItems uses the lighter ExploreMore type and is separate from exploreMore above.
     */
    public ArrayList<ExploreMore> exploreMoreItems = new ArrayList<>();
    public boolean isFreeShipping;
    public int sortIndex;
    public ArrayList<Object> extras;

    /**
     * The empty constructor keeps the defaults: zeros, false, null strings, and the empty lists
     * and map created above.
     */
    public Product() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Every write here has a matching read at the same position in the Parcel constructor.
        // Inserting, removing or reordering one side without the other shifts every later value;
        // for example, an extra int written before sortIndex would be read as sortIndex, and
        // extras would then be read from the wrong offset.
        dest.writeInt(this.totalReviews);
        dest.writeInt(this.reviewCount);
        dest.writeDouble(this.rating);
        // Booleans are written as one byte, 1 for true and 0 for false, and the reader maps any
        // nonzero byte back to true.
        dest.writeByte((byte) (this.isCod ? 1 : 0));
        // writeTypedList writes each Review's fields without its class name, so the reader must
        // name Review.CREATOR to rebuild them.
        dest.writeTypedList(this.reviews);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeInt(this.sellerId);
        dest.writeSerializable(this.description);
        dest.writeInt(this.imageCount);
        dest.writeString(this.imageUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.category);
        dest.writeByte((byte) (this.isNew ? 1 : 0));
        dest.writeString(this.brand);
        dest.writeInt(this.stockCount);
        dest.writeString(this.sku);
        dest.writeByte((byte) (this.isSale ? 1 : 0));
        dest.writeByte((byte) (this.isExpress ? 1 : 0));
        dest.writeInt(this.discountPercent);
        dest.writeByte((byte) (this.isAvailable ? 1 : 0));
        dest.writeInt(this.priority);
        dest.writeDouble(this.price);
        dest.writeSerializable(this.ratingCounts);
        dest.writeString(this.currency);
        dest.writeByte((byte) (this.isWishlisted ? 1 : 0));
        dest.writeString(this.colour);
        dest.writeInt(this.colourId);
        dest.writeString(this.size);
        dest.writeDouble(this.mrp);
        dest.writeString(this.fullName);
        dest.writeString(this.note);
        dest.writeByte((byte) (this.hasOffers ? 1 : 0));
        dest.writeByte((byte) (this.isPrivate ? 1 : 0));
        dest.writeInt(this.statusCode);
        dest.writeByte((byte) (this.isBundle ? 1 : 0));
        dest.writeTypedList(this.reviewSplitUps);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.material);
        dest.writeByte((byte) (this.isFeatured ? 1 : 0));
        dest.writeString(this.tagLine);
        dest.writeInt(this.rank);
        dest.writeString(this.headline);
        dest.writeString(this.caption);
        dest.writeString(this.footer);
        dest.writeString(this.badge);
        dest.writeString(this.label);
        dest.writeString(this.header);
        dest.writeString(this.summary);
        // attributes holds serializable ReviewRecord objects, so it uses the untyped writeList,
        // which tags each element with its type.
        dest.writeList(this.attributes);
        dest.writeString(this.ageGroup);
        dest.writeByte((byte) (this.isReturnable ? 1 : 0));
        dest.writeTypedList(this.offers);
        dest.writeStringList(this.tags);
        dest.writeInt(this.bulkQuantity);
        dest.writeString(this.warranty);
        dest.writeString(this.warrantyType);
        dest.writeString(this.origin);
        dest.writeInt(this.minOrder);
        dest.writeInt(this.maxOrder);
        dest.writeString(this.model);
        dest.writeString(this.manufacturer);
        dest.writeString(this.importer);
        dest.writeString(this.packer);
        // Nullable Parcelables are written with their class name through writeParcelable, and the
        // reader resolves that name with the matching class loader.
        dest.writeParcelable(this.deliveryData, flags);
        dest.writeTypedList(this.exploreMore);
        dest.writeString(this.variantCode);
        dest.writeParcelable(this.subscription, flags);
        dest.writeByte((byte) (this.isGift ? 1 : 0));
        dest.writeInt(this.quantityLimit);
        dest.writeInt(this.minQuantity);
        dest.writeString(this.hsn);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeSerializable(this.attributeMap);
        dest.writeByte((byte) (this.isTrial ? 1 : 0));
        dest.writeString(this.variantLabel);
        dest.writeParcelable(this.brandAuth, flags);
        dest.writeByte((byte) (this.isReturn ? 1 : 0));
        dest.writeString(this.exchangeNote);
        dest.writeString(this.returnNote);
        dest.writeByte((byte) (this.isExchangeable ? 1 : 0));
        dest.writeTypedList(exploreMoreItems);
        dest.writeByte((byte) (this.isFreeShipping ? 1 : 0));
        dest.writeInt(this.sortIndex);
        dest.writeList(this.extras);
    }

    public Product(Parcel in) {
        // Field initializers run before this body, so the empty lists they create are replaced by
        // the lists read here.
        this.totalReviews = in.readInt();
        this.reviewCount = in.readInt();
        this.rating = in.readDouble();
        // For isCod true, the writer stores byte 1 and 1 != 0 gives true here; false stores 0 and
        // reads back false.
        this.isCod = in.readByte() != 0;
        this.reviews = in.createTypedArrayList(Review.CREATOR);
        this.productId = in.readString();
        this.productName = in.readString();
        this.sellerId = in.readInt();
        // The cast relies on this position holding a StringBuilder, which writeToParcel always
        // writes here.
        this.description = (StringBuilder) in.readSerializable();
        this.imageCount = in.readInt();
        this.imageUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.shareUrl = in.readString();
        this.category = in.readString();
        this.isNew = in.readByte() != 0;
        this.brand = in.readString();
        this.stockCount = in.readInt();
        this.sku = in.readString();
        this.isSale = in.readByte() != 0;
        this.isExpress = in.readByte() != 0;
        this.discountPercent = in.readInt();
        this.isAvailable = in.readByte() != 0;
        this.priority = in.readInt();
        this.price = in.readDouble();
        // The generic cast is unchecked, so the key and value types are not verified when the map
        // is read.
        this.ratingCounts = (HashMap<Integer, Integer>) in.readSerializable();
        this.currency = in.readString();
        this.isWishlisted = in.readByte() != 0;
        this.colour = in.readString();
        this.colourId = in.readInt();
        this.size = in.readString();
        this.mrp = in.readDouble();
        this.fullName = in.readString();
        this.note = in.readString();
        this.hasOffers = in.readByte() != 0;
        this.isPrivate = in.readByte() != 0;
        this.statusCode = in.readInt();
        this.isBundle = in.readByte() != 0;
        this.reviewSplitUps = in.createTypedArrayList(ReviewSplitUp.CREATOR);
        this.title = in.readString();
        this.subtitle = in.readString();
        this.material = in.readString();
        this.isFeatured = in.readByte() != 0;
        this.tagLine = in.readString();
        this.rank = in.readInt();
        this.headline = in.readString();
        this.caption = in.readString();
        this.footer = in.readString();
        this.badge = in.readString();
        this.label = in.readString();
        this.header = in.readString();
        this.summary = in.readString();
        // readList fills an existing list, so a new one is created first, and the ReviewRecord
        // class loader resolves its serialized elements.
        this.attributes = new ArrayList();
        in.readList(this.attributes, ReviewRecord.class.getClassLoader());
        this.ageGroup = in.readString();
        this.isReturnable = in.readByte() != 0;
        this.offers = in.createTypedArrayList(Offer.CREATOR);
        // createStringArrayList mirrors writeStringList, so a null tags list reads back as null.
        this.tags = in.createStringArrayList();
        this.bulkQuantity = in.readInt();
        this.warranty = in.readString();
        this.warrantyType = in.readString();
        this.origin = in.readString();
        this.minOrder = in.readInt();
        this.maxOrder = in.readInt();
        this.model = in.readString();
        this.manufacturer = in.readString();
        this.importer = in.readString();
        this.packer = in.readString();
        // readParcelable returns null when null was written, so deliveryData, subscription and
        // brandAuth may be null after reading.
        this.deliveryData = in.readParcelable(DeliveryData.class.getClassLoader());
        // This CREATOR is Product's own, which matches the Product elements of exploreMore.
        this.exploreMore = in.createTypedArrayList(CREATOR);
        this.variantCode = in.readString();
        this.subscription = in.readParcelable(Subscription.class.getClassLoader());
        this.isGift = in.readByte() != 0;
        this.quantityLimit = in.readInt();
        this.minQuantity = in.readInt();
        this.hsn = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.attributeMap = (HashMap<Integer, String>) in.readSerializable();
        this.isTrial = in.readByte() != 0;
        this.variantLabel = in.readString();
        this.brandAuth = in.readParcelable(BrandAuth.class.getClassLoader());
        this.isReturn = in.readByte() != 0;
        this.exchangeNote = in.readString();
        this.returnNote = in.readString();
        this.isExchangeable = in.readByte() != 0;
        this.exploreMoreItems = in.createTypedArrayList(ExploreMore.CREATOR);
        this.isFreeShipping = in.readByte() != 0;
        this.sortIndex = in.readInt();
        this.extras = in.readArrayList(null);
    }
}
