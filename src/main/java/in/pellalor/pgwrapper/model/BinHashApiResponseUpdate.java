/*
 * Callback that hands a BIN hash validation result to its consumer.
 */
package in.pellalor.pgwrapper.model;

public interface BinHashApiResponseUpdate {
    void consumeBinHashApiResponse(BinHashResponseDTO binHashResponseDTO);
}
