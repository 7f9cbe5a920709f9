/*
 * Callback that delivers the offer validation result to its implementer.
 */
package in.pellalor.pgwrapper.model;

public interface PaymentOfferValidateApiResponseUpdate {
    void consumePaymentOfferValidateApiResponse(OfferValidateResponseDTO offerValidateResponseDTO);
}
