/*
 * A Gson adapter that reads loosely typed server integers into an Integer, giving 0 instead of
 * failing.
 */
package RetrofitBase;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/** Reads an Int that the server may send as a number, a numeric string, an empty string or null (as 0). */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        // JsonWriter.value writes a JSON null when value is null.
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        // nextString also accepts a JSON number, so 7 and "7" both give 7.
        String text = in.nextString();
        try {
            // A decimal such as "2.5", or text such as "n/a", fails parsing and gives 0.
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
