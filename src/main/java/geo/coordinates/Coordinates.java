/*
 * Holds a latitude and longitude pair as a protobuf lite message with two double fields, numbered
 * 1 and 2. writeTo and getSerializedSize both skip any field equal to 0.0, so the pair (0.0, 0.0)
 * encodes to zero bytes. dynamicMethod is the single entry point through which
 * GeneratedMessageLite creates instances and builders, merges, reads a stream, and fetches the
 * parser or the default instance. One shared default instance is made immutable at class load and
 * backs the parser, Builder and getDefaultInstance.
 */
package geo.coordinates;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

  public final class Coordinates extends GeneratedMessageLite<Coordinates, Coordinates.Builder> implements MessageLiteOrBuilder {
    private static final Coordinates defaultInstance = new Coordinates();
    /**
     * volatile lets the double-checked creation in GET_PARSER publish a fully built parser to
     * other threads.
     */
    private static volatile Parser<Coordinates> parser;
    private double latitude_;
    private double longitude_;

    private Coordinates() {
    }

    public double getLatitude() {
      return this.latitude_;
    }

    public double getLongitude() {
      return this.longitude_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      // Each written field costs one tag byte plus eight value bytes.
      if (this.latitude_ != 0.0D) {
        output.writeDouble(1, this.latitude_);
      }
      if (this.longitude_ != 0.0D) {
        output.writeDouble(2, this.longitude_);
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the computed size; -1 means it has not been computed yet.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      // These tests must match the ones in writeTo, or the size will differ from the bytes actually
      // written.
      if (this.latitude_ != 0.0D) {
        // computeDoubleSize counts one tag byte plus eight value bytes, so both fields set give
        // 18, and latitude 51.5 with longitude 0.0 gives 9.
        size += CodedOutputStream.computeDoubleSize(1, this.latitude_);
      }
      if (this.longitude_ != 0.0D) {
        size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE:
          return new Coordinates();
        case IS_INITIALIZED:
          return defaultInstance;
        case MAKE_IMMUTABLE:
          return null;
        case NEW_BUILDER:
          return new Builder();
        case VISIT:
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Coordinates other = (Coordinates) arg1;
          // The visitor is told whether each side holds a non-zero value and returns the value
          // this instance keeps.
          this.latitude_ = visitor.visitDouble(
                  this.latitude_ != 0.0D, this.latitude_,
                  other.latitude_ != 0.0D, other.latitude_);
          this.longitude_ = visitor.visitDouble(
                  this.longitude_ != 0.0D, this.longitude_,
                  other.longitude_ != 0.0D, other.longitude_);
          return this;
        case MERGE_FROM_STREAM:
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // A repeated tag overwrites the earlier value, so the last latitude or longitude in the
          // stream wins.
          while (!done) {
            try {
              // A tag is (field number << 3) | wire type, so field 1 as a 64-bit value is 1 << 3 |
              // 1 = 9 and field 2 is 2 << 3 | 1 = 17.
              int tag = input.readTag();
              switch (tag) {
                case 0: // no more data
                  done = true;
                  break;
                case 9: // tag for field 1, wire type 1 (64-bit)
                  // latitude
                  this.latitude_ = input.readDouble();
                  break;
                case 17: // tag for field 2, wire type 1 (64-bit)
                  // longitude
                  this.longitude_ = input.readDouble();
                  break;
                default: // unknown tag
                  // Any other tag is passed to skipField; a false result ends the read loop.
                  if (!input.skipField(tag)) {
                    done = true;
                    break;
                  }
                  break;
              }
            } catch (InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so both failure paths attach this message to an
              // InvalidProtocolBufferException and rethrow it unchecked.
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException x = new InvalidProtocolBufferException(e.getMessage());
              x.setUnfinishedMessage(this);
              throw new RuntimeException(x);
            }
          }
          // falls through: merging returns the default instance
        case GET_DEFAULT_INSTANCE:
          return defaultInstance;
        case GET_PARSER:
          // The unsynchronized test skips the lock once the parser exists; the second test inside
          // the lock keeps two threads from each creating one.
          if (parser == null) {
            synchronized (Coordinates.class) {
              if (parser == null) {
                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
      }
      // Reached only for a MethodToInvoke value not handled above.
      throw new UnsupportedOperationException();
    }

    public static Coordinates getDefaultInstance() {
      return defaultInstance;
    }

    public static Parser<Coordinates> parser() {
      // getParserForType on the default instance goes through GET_PARSER, so every call returns
      // the same lazily created parser.
      return defaultInstance.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Coordinates, Coordinates.Builder> implements MessageLiteOrBuilder {
      private Builder() {
        // The builder starts from the shared default instance.
        super(defaultInstance);
      }
    }

    static {
      // Runs at class initialization, so the default instance is marked immutable before any
      // caller can obtain it.
      defaultInstance.makeImmutable();
    }
  }
