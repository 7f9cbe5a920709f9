/*
 * Callback that delivers the card type looked up for a BIN.
 */
package in.pellalor.pgwrapper.model;

public interface CardTypeApiResponseUpdate {
    void consumeCardTypeApiResponse(CardTypeInfo cardTypeInfo);
}
