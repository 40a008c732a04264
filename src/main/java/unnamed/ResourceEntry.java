/*
 * Holds an asset path, its class and an optional ResourceHandler; the two-argument constructor
 * leaves the handler null.
 */
package unnamed;

/**
 * A tuple consisting of an asset path and its class type.
 */
public final class ResourceEntry 
{
        public final String path;
        public final Class type;
        public final ResourceHandler handler;

        public ResourceEntry( String path, Class type )
        {
                this( path, type, null );
        }

        public ResourceEntry( String path, Class type, ResourceHandler handler )
        {
                // Backslashes become forward slashes, so "fonts\a.fnt" is stored as "fonts/a.fnt";
                // a null path throws here.
                this.path = path.replaceAll( "\\\\", "/" );
                this.type = type;
                this.handler = handler;
        }

        @Override
        public final String toString()
        {

                // Needs a non-null type; the result reads as "path, fully.qualified.ClassName".
                return new StringBuffer().append( this.path ).append( ", " ).append( this.type.getName() ).toString();

        }

}
