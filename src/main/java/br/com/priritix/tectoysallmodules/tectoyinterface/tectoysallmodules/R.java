package br.com.priritix.tectoysallmodules.tectoyinterface.tectoysallmodules;

public final class R {
    private R() {}

    public static final class xml {
        public static int file_provider = 2132082692;

        private xml() {}
    }
}
