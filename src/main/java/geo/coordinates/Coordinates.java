package geo.coordinates;

import b.a.g.l;
import b.a.g.p;
import b.a.g.w;
import b.a.g.z;

import java.io.IOException;

  /**
   * Protobuf-style message holding two doubles; zero counts as unset, so a coordinate of exactly
   * 0.0 is never written and reads back as 0.0.
   */
  public final class Coordinates extends l<Coordinates, Coordinates.Builder> implements w {
    private static final Coordinates defaultInstance = new Coordinates();
    private static volatile z<Coordinates> parser;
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
    public void h(b.a.g.h output) throws IOException {
      // Java treats -0.0 as equal to 0.0, so a negative zero is skipped as well and reads back as
      // positive zero.
      if (this.latitude_ != 0.0D) {
        output.Y(1, this.latitude_);
      }
      if (this.longitude_ != 0.0D) {
        output.Y(2, this.longitude_);
      }
    }

    @Override
    public int b() {
      // d caches the computed size; -1 means it has not been computed yet.
      int size = d;
      if (size != -1) {
        return size;
      }

      size = 0;
      // These tests must match the ones in h, or the size will differ from the bytes actually
      // written.
      if (this.latitude_ != 0.0D) {
        size += b.a.g.h.j(1, this.latitude_);
      }
      if (this.longitude_ != 0.0D) {
        size += b.a.g.h.j(2, this.longitude_);
      }
      d = size;
      return size;
    }

    @Override
    protected final Object r(l.i method, Object arg0, Object arg1) {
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
          l.j visitor = (l.j) arg0;
          Coordinates other = (Coordinates) arg1;
          // Presence for the merge is taken as "nonzero", the same rule the writer uses.
          this.latitude_ = visitor.o(
                  this.latitude_ != 0.0D, this.latitude_,
                  other.latitude_ != 0.0D, other.latitude_);
          this.longitude_ = visitor.o(
                  this.longitude_ != 0.0D, this.longitude_,
                  other.longitude_ != 0.0D, other.longitude_);
          l.h marker = l.h.a;
          return this;
        case MERGE_FROM_STREAM:
          b.a.g.g input = (b.a.g.g) arg0;
          b.a.g.j extensionRegistry = (b.a.g.j) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.J();
              switch (tag) {
                case 0: // no more data
                  done = true;
                  break;
                // Tag is (field << 3) | wire type, so (1 << 3) | 1 = 9 and (2 << 3) | 1 = 17.
                case 9: // tag for field 1, wire type 1 (64-bit)
                  // latitude
                  this.latitude_ = input.n();
                  break;
                case 17: // tag for field 2, wire type 1 (64-bit)
                  // longitude
                  this.longitude_ = input.n();
                  break;
                default: // unknown tag
                  // Any other tag is passed to P; a false result ends the read loop.
                  if (!input.P(tag)) {
                    done = true;
                    break;
                  }
                  break;
              }
            } catch (p e) {
              // r declares no checked exceptions, so both failure paths attach this message to a p
              // and rethrow it unchecked.
              e.h(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              p x = new p(e.getMessage());
              x.h(this);
              throw new RuntimeException(x);
            }
          }
          // falls through: merging returns the default instance
        case GET_DEFAULT_INSTANCE:
          return defaultInstance;
        case GET_PARSER:
          // Double-checked locking: parser is volatile, so a thread that sees it non-null also
          // sees it fully built.
          if (parser == null) {
            synchronized (Coordinates.class) {
              if (parser == null) {
                parser = new l.c_2<>(defaultInstance);
              }
            }
          }
          return parser;
      }
      throw new UnsupportedOperationException();
    }

    public static Coordinates getDefaultInstance() {
      return defaultInstance;
    }

    public static z<Coordinates> getParserForType() {
      return defaultInstance.j();
    }

    public static final class Builder extends l.b_2<Coordinates, Coordinates.Builder> implements w {
      private Builder() {
        super(defaultInstance);
      }
    }

    static {
      // Static initializers run in textual order, so defaultInstance is already assigned here.
      defaultInstance.B();
    }
  }
