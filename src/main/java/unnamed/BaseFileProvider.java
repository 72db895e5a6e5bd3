package unnamed;

import androidx.core.content.FileProvider;

/**
 * androidx.core's FileProvider: it serves the paths of res/xml/provider_paths.xml.
 */
public class BaseFileProvider extends FileProvider {
}
