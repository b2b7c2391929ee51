/*
 * Stands in for the ComposeAudio library's ComposeAudioCallback (served by no registry): the
 * outcome of mixing a dubbing's recordings into its background sound.
 */
package zty.composeaudio.Tool.Interface;

public interface ComposeAudioCallback {

    void composeSuccess(String path);

    void composeFail();

    void updateComposeProgress(int progress);
}
