// Small replacement for the folder chooser library (its served build needs support-library and
// option classes that no registry here serves): the settings the chooser is started with.
package net.rdrei.android.dirchooser;

import java.io.Serializable;

public class DirectoryChooserConfig implements Serializable {
    final boolean allowReadOnlyDirectory;

    private DirectoryChooserConfig(Builder builder) {
        allowReadOnlyDirectory = builder.allowReadOnlyDirectory;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean allowReadOnlyDirectory;

        public Builder newDirectoryName(String name) {
            return this;
        }

        public Builder allowReadOnlyDirectory(boolean allow) {
            allowReadOnlyDirectory = allow;
            return this;
        }

        public Builder allowNewDirectoryNameModification(boolean allow) {
            return this;
        }

        public DirectoryChooserConfig build() {
            return new DirectoryChooserConfig(this);
        }
    }
}
