// Stand-in for the AECH crash-helper library, which cannot be had here: the crash handler settings.
package com.mauiie.aech;

public class AECHConfiguration {
    final boolean saveToLocal;
    final boolean reportToServer;
    final IAECHReporter reporter;

    AECHConfiguration(Builder builder) {
        saveToLocal = builder.saveToLocal;
        reportToServer = builder.reportToServer;
        reporter = builder.reporter;
    }

    public interface IAECHReporter {
        void report(Throwable ex);
    }

    public static class Builder {
        private boolean saveToLocal;
        private boolean reportToServer;
        private IAECHReporter reporter;

        public Builder setSaveToLocal(boolean save) {
            saveToLocal = save;
            return this;
        }

        public Builder setReportToServer(boolean report) {
            reportToServer = report;
            return this;
        }

        public Builder setReporter(IAECHReporter r) {
            reporter = r;
            return this;
        }

        public AECHConfiguration build() {
            return new AECHConfiguration(this);
        }
    }
}
