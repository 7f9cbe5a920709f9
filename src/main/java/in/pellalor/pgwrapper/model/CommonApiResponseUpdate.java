package in.pellalor.pgwrapper.model;

/** Hands the payment creation and order creation API responses to a card layout. */
public interface CommonApiResponseUpdate {
    void consumePaymentCreationApiResponse(PaymentCreationData paymentCreationResponse, boolean cardS2sEnabled);

    void consumeOrderCreateApiResponse(OrderCreateResponseDTO orderCreateResponseDTO);
}
