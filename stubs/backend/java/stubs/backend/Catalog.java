/*
 * Part of the stand-in for the Poply backend (the app's own server, which can't be had): the fixed
 * catalogue a fresh server needs so the app can work at all (event types with their templates and
 * image slots, themes, notification options, payment settings), plus the few entries behind the
 * Pixabay and Unsplash stand-ins. Every image URL points back at this server.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stubs.backend.Json.obj;

final class Catalog {

    /**
     * Event types: id, name, first and second colour, template ids. Type 2 is the kids' birthday. The first colour is
     * dark: the wizard's type tabs lie on it, in white and in the selected type's second colour.
     */
    private static final Object[][] TYPES = {
            {1, "Party", "#BF360C", "#FFD180", new int[]{11, 12}},
            {2, "Kids birthday", "#01579B", "#B3E5FC", new int[]{21, 22}},
            {3, "Wedding", "#6A1B9A", "#F8BBD0", new int[]{31, 32}},
            {4, "Dinner", "#1B5E20", "#DCEDC8", new int[]{41}},
    };

    /** Themes offered for every template: id (null = the default look), title, colours. */
    private static final Object[][] THEMES = {
            {null, "Classic", "#FFFFFF", "#EEEEEE"},
            {1, "Gold", "#C9A227", "#F5E6A8"},
            {2, "Midnight", "#1A237E", "#5C6BC0"},
    };

    /** Pixabay stand-in videos: id, tags, user. */
    static final Object[][] VIDEOS = {
            {1001, "party, balloons, celebration", "anna"},
            {1002, "birthday, cake, candles", "ben"},
            {1003, "wedding, flowers, love", "carla"},
            {1004, "beach, sunset, summer", "dave"},
            {1005, "christmas, lights, winter", "eva"},
            {1006, "fireworks, party, new year", "finn"},
    };

    /** Unsplash stand-in photos: id, photographer. */
    static final String[][] PHOTOS = {
            {"balloons", "Ada Park"}, {"table", "Bo Chen"}, {"garden", "Cleo Diaz"}, {"candles", "Dan Evans"},
    };

    private Catalog() {
    }

    static String image(String base, String name) {
        return base + "media/img/" + name + ".png";
    }

    static boolean isTemplate(int templateId) {
        return typeOf(templateId) != null;
    }

    private static Object[] typeOf(int templateId) {
        for (Object[] type : TYPES) {
            for (int t : (int[]) type[4]) {
                if (t == templateId) {
                    return type;
                }
            }
        }
        return null;
    }

    static JsonArray eventTypes(String base) {
        JsonArray types = new JsonArray();
        for (Object[] type : TYPES) {
            JsonArray templates = new JsonArray();
            for (int t : (int[]) type[4]) {
                templates.add(obj("event_type_template_id", t, "event_type_id", type[0],
                        "event_template_preview_link", base + "t/" + t,
                        "event_template_preview_image", image(base, "template-" + t),
                        "event_template_preview_image_tall", image(base, "template-" + t + "-tall"),
                        "template_filename", "template_" + t, "display_ind", 1));
            }
            types.add(obj("object_type", 51, "event_type_id", type[0], "event_type_name", type[1],
                    "event_type_bgcolor_first", type[2], "event_type_bgcolor_second", type[3],
                    "display_ind", 1, "event_type_templates", templates));
        }
        return types;
    }

    /** The image slots of a template's invitation: one for templates ending in 1, two otherwise. */
    static JsonArray slots(String base, int templateId) {
        JsonArray slots = new JsonArray();
        int count = typeOf(templateId) == null ? 0 : (templateId % 10 == 1 ? 1 : 2);
        for (int n = 1; n <= count; n++) {
            slots.add(obj("sequence_nbr", n, "container_id", n, "url", image(base, "slot-" + templateId + "-" + n),
                    "min_width", 600, "min_height", 400, "invite_image", null));
        }
        return slots;
    }

    static JsonArray themes(String base, int templateId) {
        JsonArray themes = new JsonArray();
        int sequence = 0;
        for (Object[] theme : THEMES) {
            String name = "theme-" + (theme[0] == null ? "default" : theme[0]) + "-" + templateId;
            JsonObject schematic = obj("url", image(base, name), "circle_url", image(base, name + "-circle"),
                    "circle_selected_url", image(base, name + "-circle-selected"), "template_nbr", templateId);
            JsonArray schematics = new JsonArray();
            schematics.add(schematic);
            themes.add(obj("theme_id", theme[0], "title_tx", theme[1], "display_ind", 1, "sequence_nbr", sequence++,
                    "theme_color_first", theme[2], "theme_color_second", theme[3],
                    "schematic", schematic, "schematics", schematics));
        }
        return themes;
    }

    static String templateImage(String base, int templateId) {
        return typeOf(templateId) == null ? null : image(base, "template-" + templateId);
    }

    /**
     * The notification settings a new member starts with (e-mail or push). Only e-mail has a choice: the app's choices
     * screen reads e-mail options alone, and its push list has switches only.
     */
    static JsonArray options(boolean email) {
        JsonArray options = new JsonArray();
        options.add(obj("object_type", 137, "option_type_id", "1", "name", "Guest replies", "section_id", "1",
                "section_title", "Guests", "type", "switch", "value", "true", "choices", new JsonArray()));
        options.add(obj("object_type", 137, "option_type_id", "2", "name", "New messages", "section_id", "1",
                "section_title", "Guests", "type", "switch", "value", "true", "choices", new JsonArray()));
        JsonArray choices = new JsonArray();
        if (email) {
            choices.add(obj("object_type", 138, "name", "Every reply", "value", "each"));
            choices.add(obj("object_type", 138, "name", "Daily summary", "value", "daily"));
        }
        options.add(obj("object_type", 137, "option_type_id", "3", "name", "Summary by " + (email ? "e-mail" : "push"),
                "section_id", "2", "section_title", "Summaries", "type", email ? "choice" : "switch",
                "value", email ? "each" : "true", "choices", choices));
        return options;
    }

    static JsonObject paymentSettings() {
        return obj("recipients_limit", 15, "take_photo_ind", 1, "choose_photo_ind", 1, "unsplash_photo_ind", 1,
                "take_video_ind", 1, "choose_video_ind", 1, "pixabay_video_ind", 1);
    }
}
