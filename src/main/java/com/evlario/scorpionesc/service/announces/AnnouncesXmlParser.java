/*
 * Reads an RSS document from a stream with Android's pull parser into an Announces object. The
 * channel-level pubDate goes to the object's own pubDate, and each item becomes an Announce built
 * from its title, description and pubDate. Elements the parser does not know are skipped together
 * with their whole subtree. The first tag must be rss and the next must be channel; any exception,
 * including a mismatch there, is printed and gives a null result, and the input stream is closed
 * in every case.
 */
package com.evlario.scorpionesc.service.announces;

import android.util.Xml;

import com.evlario.scorpionesc.activity.announces.model.Announce;
import com.evlario.scorpionesc.activity.announces.model.Announces;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class AnnouncesXmlParser {

    /**
     * A null namespace makes require match on the tag name alone, which fits with namespace
     * processing being turned off.
     */
    private final String namespace = null;

    /**
     * Locale.US keeps the English day and month names parseable on any device locale, as in "Mon,
     * 02 Jan 2006 15:04:05 +0000".
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss Z",
            Locale.US
    );

    /**
     * An unparsable date falls back to the current time instead of failing the feed, so the entry
     * counts as published at the moment of parsing.
     */
    private Date parsePubDate(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, "pubDate");

        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, "pubDate");

        Date pubDate;

        try {
            pubDate = dateFormat.parse(value);
        } catch (ParseException e) {
            pubDate = new Date();
        }

        return pubDate;
    }

    /**
     * Advances one event; on text it returns the text and moves on to the next tag, which callers
     * then require to be the closing tag. An empty element such as <title></title> gives "" with
     * the parser already on END_TAG.
     */
    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";

        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }

        return result;
    }

    /**
     * Must start on a START_TAG and returns after consuming its matching end tag; for example,
     * <a><b/></a> goes to depth 1, 2, 1, 0.
     */
    private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        int depth = 1;

        while (depth != 0) {

            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }

        }
    }

    public final Announces parse(InputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);

            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, namespace, "rss");

            parser.nextTag();

            Announces announces = new Announces();
            parser.require(XmlPullParser.START_TAG, namespace, "channel");

            // The first END_TAG met at this level is </channel>, because each handler below
            // consumes its nested elements entirely; text and other events between tags are passed
            // over.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }

                String name = parser.getName();

                switch (name) {
                    case "item":
                        parser.require(XmlPullParser.START_TAG, namespace, "item");

                        String title = null;
                        String description = null;
                        // Fields missing from an item stay null in its Announce.
                        Date pubDate = null;

                        while (parser.next() != XmlPullParser.END_TAG) {
                            if (parser.getEventType() != XmlPullParser.START_TAG) {
                                continue;
                            }

                            switch (parser.getName()) {
                                case "title":
                                    parser.require(XmlPullParser.START_TAG, namespace, "title");
                                    title = readText(parser);
                                    parser.require(XmlPullParser.END_TAG, namespace, "title");
                                    break;
                                case "description":
                                    parser.require(XmlPullParser.START_TAG, namespace, "description");
                                    description = readText(parser);
                                    parser.require(XmlPullParser.END_TAG, namespace, "description");
                                    break;
                                case "pubDate":
                                    pubDate = parsePubDate(parser);
                                    break;
                                default:
                                    skipElement(parser);
                                    break;
                            }
                        }

                        // Items are added in document order.
                        announces.add(new Announce(title, description, pubDate));
                        break;
                    case "pubDate":
                        announces.pubDate = parsePubDate(parser);
                        break;
                    default:
                        skipElement(parser);
                        break;
                }
            }

            return announces;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            inputStream.close();
        }
    }
}
