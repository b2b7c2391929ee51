/*
 * Stands in for the fm video player library's DefinitionEntity (served by no registry): one
 * quality of a video, its label and URL.
 */
package fm.manager;

public class DefinitionEntity {

    public String clarity;
    public String clarityUrl;
}
