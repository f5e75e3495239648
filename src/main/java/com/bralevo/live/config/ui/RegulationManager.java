/*
 * Holds a fixed list of regulation choices, each pairing a display title with the JSON file name
 * to load. The list is filled once, in the order shown, when the class loads.
 */
package com.bralevo.live.config.ui;

import java.util.ArrayList;
import java.util.List;

class RegulationManager {
    /**
     * Static and mutable, so one list is shared by every caller. Entries can only be built inside
     * this class, because the item constructor is private.
     */
    static List<RegulationItem> regulationItems = new ArrayList<RegulationItem>();
    static {
        regulationItems.add(new RegulationItem("Bulgaria(BG)", "certification_bulgaria.json"));
        regulationItems.add(new RegulationItem("Multi(UK)", "certification_default.json"));
        regulationItems.add(new RegulationItem("Denmark(DK)", "certification_denmark.json"));
        regulationItems.add(new RegulationItem("Italy(IT)", "certification_italy.json"));
        regulationItems.add(new RegulationItem("Romania(RO)", "certification_romania.json"));
        regulationItems.add(new RegulationItem("Spain(ES)", "certification_spain.json"));
        regulationItems.add(new RegulationItem("Sweden(SE)", "certification_sweden.json"));
        regulationItems.add(new RegulationItem("Swiss(CH)", "certification_swiss.json"));
    }

    public static class RegulationItem {
        public String title, fileName;

        private RegulationItem(String title, String fileName) {
            this.title = title;
            this.fileName = fileName;
        }

        @Override
        public String toString() {
            return "RegulationItem{" +
                    "title='" + title + '\'' +
                    ", fileName='" + fileName + '\'' +
                    '}';
        }
    }
}
