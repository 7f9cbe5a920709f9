/*
 * Holds a payment-result record read from JSON by Gson: each field takes the value of the key
 * named in its SerializedName, and the getters only return what was read, since the class has no
 * setters and no constructor logic.
 */
package com.fsn.nds.app.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayuResult{

	/**
	 * Every field carries Expose, so a Gson instance built to skip unexposed fields still maps all
	 * of them here.
	 */
	@Expose
	@SerializedName("addedon")
	private String addedon;

	/**
	 * Amounts and fees are kept as text because Gson reads a JSON number into a String field;
	 * callers parse them themselves.
	 */
	@Expose
	@SerializedName("amount")
	private String amount;

	@Expose
	@SerializedName("bank_ref_no")
	private String bankRefNo;

	@Expose
	@SerializedName("cardCategory")
	private String cardCategory;

	@Expose
	@SerializedName("card_no")
	private String cardNo;

	@Expose
	@SerializedName("card_token")
	private String cardToken;

	@Expose
	@SerializedName("discount")
	private String discount;

	@Expose
	@SerializedName("email")
	private String email;

	@Expose
	@SerializedName("error_code")
	private String errorCode;

	/**
	 * Key casing differs from the neighbouring keys ("Error_Message" here, "PG_TYPE" and
	 * "cardCategory" elsewhere); Gson matches keys exactly, so a key spelled differently in the
	 * JSON leaves this field null.
	 */
	@Expose
	@SerializedName("Error_Message")
	private String errorMessage;

	@Expose
	@SerializedName("field2")
	private String field2;

	@Expose
	@SerializedName("field9")
	private String field9;

	@Expose
	@SerializedName("firstname")
	private String firstname;

	@Expose
	@SerializedName("furl")
	private String furl;

	@Expose
	@SerializedName("hash")
	private String hash;

	@Expose
	@SerializedName("ibibo_code")
	private String ibiboCode;

	/**
	 * Boxed Long and Integer stay null when the key is absent, whereas a primitive long or int
	 * would read as 0.
	 */
	@Expose
	@SerializedName("id")
	private Long id;

	@Expose
	@SerializedName("is_seamless")
	private Integer isSeamless;

	@Expose
	@SerializedName("key")
	private String key;

	@Expose
	@SerializedName("mode")
	private String mode;

	@Expose
	@SerializedName("name_on_card")
	private String nameOnCard;

	@Expose
	@SerializedName("payment_source")
	private String paymentSource;

	@Expose
	@SerializedName("productinfo")
	private String productinfo;

	@Expose
	@SerializedName("status")
	private String status;

	@Expose
	@SerializedName("surl")
	private String surl;

	@Expose
	@SerializedName("transaction_fee")
	private String transactionFee;

	@Expose
	@SerializedName("txnid")
	private String txnid;

	@Expose
	@SerializedName("unmappedstatus")
	private String unmappedstatus;

	@Expose
	@SerializedName("PG_TYPE")
	private String pGTYPE;

	public String getAddedon(){
		return addedon;
	}

	public String getAmount(){
		return amount;
	}

	public String getBankRefNo(){
		return bankRefNo;
	}

	public String getCardCategory(){
		return cardCategory;
	}

	public String getCardNo(){
		return cardNo;
	}

	public String getCardToken(){
		return cardToken;
	}

	public String getDiscount(){
		return discount;
	}

	public String getEmail(){
		return email;
	}

	public String getErrorCode(){
		return errorCode;
	}

	public String getErrorMessage(){
		return errorMessage;
	}

	public String getField2(){
		return field2;
	}

	public String getField9(){
		return field9;
	}

	public String getFirstname(){
		return firstname;
	}

	public String getFurl(){
		return furl;
	}

	public String getHash(){
		return hash;
	}

	public String getIbiboCode(){
		return ibiboCode;
	}

	public Long getId(){
		return id;
	}

	public Integer getIsSeamless(){
		return isSeamless;
	}

	public String getKey(){
		return key;
	}

	public String getMode(){
		return mode;
	}

	public String getNameOnCard(){
		return nameOnCard;
	}

	public String getPaymentSource(){
		return paymentSource;
	}

	public String getProductinfo(){
		return productinfo;
	}

	public String getStatus(){
		return status;
	}

	public String getSurl(){
		return surl;
	}

	public String getTransactionFee(){
		return transactionFee;
	}

	public String getTxnid(){
		return txnid;
	}

	public String getUnmappedstatus(){
		return unmappedstatus;
	}

	public String getpGTYPE(){
		return pGTYPE;
	}
}
