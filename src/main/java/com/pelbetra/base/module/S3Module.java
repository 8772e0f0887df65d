/*
 * Wires anonymous Cognito credentials into an S3 client and wraps that client for transfers as the
 * S3 type. Each binding is @Singleton and feeds the next. Config gives the identity pool to the
 * credentials provider, and that provider supplies credentials to the AmazonS3 client. The client
 * backs the TransferUtility, which is combined with the bucket name from Config to build S3. The
 * Context given to the constructor serves the credentials provider, both endpoint lookups and the
 * TransferUtility.
 */
package com.pelbetra.base.module;

import android.content.Context;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.rx.S3;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class S3Module {

    private final Context context;

    public S3Module(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public CognitoCachingCredentialsProvider provideCredentialsProvider(Config config) {
        // Cognito is asked at config_aws_endpoint, where S3 is too.
        AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
        identityClient.setEndpoint(context.getString(R.string.config_aws_endpoint));
        // Only the Context, the identity pool id and the identity client set up above are passed;
        // every other argument is null.
        return new CognitoCachingCredentialsProvider(
                context,
                null,
                config.getAwsPoolId(),
                null,
                null,
                identityClient,
                null);
    }

    @Provides
    @Singleton
    public AmazonS3 provideAmazonS3(CognitoCachingCredentialsProvider credentialsProvider) {
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Both timeouts are in milliseconds: 120 * 1000 = 120000 ms, or two minutes.
        clientConfiguration.setConnectionTimeout(120 * 1000);
        clientConfiguration.setSocketTimeout(120 * 1000);
        clientConfiguration.setSignerOverride("AWSS3V4SignerType");

        AmazonS3 s3Client = new AmazonS3Client(credentialsProvider, clientConfiguration);
        s3Client.setEndpoint(context.getString(R.string.config_aws_endpoint));
        // Accelerate mode would send requests to the S3 accelerated endpoint instead of the one set
        // above.
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(false).build());
        return s3Client;
    }

    @Provides
    @Singleton
    public TransferUtility provideTransferUtility(AmazonS3 amazonS3Client) {
        return TransferUtility.builder()
                .s3Client(amazonS3Client)
                .context(context)
                .build();
    }

    @Provides
    @Singleton
    public S3 provideS3(Config config, TransferUtility transferUtility) {
        // Because this binding is a singleton, the S3 instance stays tied to the single bucket
        // that Config returned when it was built.
        return new S3(config.getAwsBucket(), transferUtility);
    }
}
