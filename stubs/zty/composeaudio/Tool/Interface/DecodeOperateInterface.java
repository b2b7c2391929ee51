/*
 * Stands in for the ComposeAudio library's DecodeOperateInterface (served by no registry): the
 * outcome of DecodeEngine's MP3 decoding.
 */
package zty.composeaudio.Tool.Interface;

public interface DecodeOperateInterface {

    void decodeSuccess();

    void decodeFail();

    void updateDecodeProgress(int progress);
}
