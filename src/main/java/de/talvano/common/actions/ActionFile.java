package de.talvano.common.actions;

import java.io.File;

/**
 * A file that results from an action, together with the name under which it should be presented publicly.
 * @param publicFileName the file's public name.
 * @param producedFile the file that has been created for this.
 */
public record ActionFile(String publicFileName, File producedFile)
{
}
